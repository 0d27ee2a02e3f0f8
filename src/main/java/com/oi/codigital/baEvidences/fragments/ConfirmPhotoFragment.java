/*
 * Shows one evidence photo with its name and lets the host activity confirm or delete it. The
 * evidence, bitmap and BA number travel in the arguments Bundle and are read back in
 * onArgumentsLoaded. If the evidence already exists, onCreateView loads its photo from a URL built
 * from the photo id and the BA number, and only the delete icon is shown. Otherwise it shows the
 * bitmap it was given and offers only the confirm button. Both clicks hand the evidence to the
 * host through ConfirmPhotoListener, which the host must implement before attach completes.
 */
package com.oi.codigital.baEvidences.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.DocumentInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.vtal.codigital.R;

public class ConfirmPhotoFragment extends BaseFragment {

    /**
     * The same three keys are used in newInstance, onSaveInstanceState and onArgumentsLoaded, so
     * saved state has the same layout as the arguments.
     */
    public static final String EVIDENCE = "EVIDENCE";
    public static final String BA_NUMBER = "BA_NUMBER";
    public static final String BITMAP = "BITMAP";

    private DocumentInfo evidence;
    private String baNumber;
    private Bitmap bitmap;

    @BindView(R.id.btnAction)
    Button btnAction;
    private ConfirmPhotoListener listener;
    @BindView(R.id.evidencePhoto)
    ImageView evidencePhoto;
    @BindView(R.id.evidenceType)
    TextView evidenceType;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.trashDelete)
    ImageView trashDelete;

    /**
     * The bitmap is put into the Bundle as a Parcelable, alongside the evidence and the BA number.
     */
    public static Fragment newInstance(DocumentInfo evidence, Bitmap bitmap, String baNumber) {
        Fragment fragment = new ConfirmPhotoFragment();
        Bundle args = new Bundle();

        args.putString(BA_NUMBER, baNumber);
        args.putParcelable(EVIDENCE, evidence);
        args.putParcelable(BITMAP, bitmap);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the argument keys, so the saved Bundle can be read back the same way as the
        // arguments.
        outState.putParcelable(EVIDENCE, this.evidence);
        outState.putString(BA_NUMBER, this.baNumber);
        outState.putParcelable(BITMAP, this.bitmap);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        // evidence must be non-null by the time onCreateView runs, which calls getName and
        // isExists on it.
        this.evidence = (DocumentInfo) arguments.getParcelable(EVIDENCE);
        this.baNumber = arguments.getString(BA_NUMBER);
        this.bitmap = arguments.getParcelable(BITMAP);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement ConfirmPhotoListener makes attach fail with
        // ClassCastException.
        if (context instanceof ConfirmPhotoListener) {
            this.listener = (ConfirmPhotoListener) context;
            return;
        }
        throw new ClassCastException(context.toString() + " must implement ConfirmPhotoFragmentListener");
    }

    @OnClick(R.id.btnAction)
    public void onClickBtnAction() {
        // listener is set in onAttach, so clicks assume the fragment is attached.
        this.listener.onConfirmEvidence(this.evidence);
    }

    @OnClick(R.id.trashDelete)
    public void onClickTrashDelete() {
        this.listener.onDeleteEvidence(this.evidence);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_confirm_photo, container, false);
        // The bound fields are null until this call, so it must come before any view is touched
        // below.
        ButterKnife.bind(this, view);

        this.evidenceType.setText(this.evidence.getName());
        // setClipToOutline exists only from API 21, so older devices show the photo unclipped.
        if (Build.VERSION.SDK_INT >= 21) {
            this.evidencePhoto.setClipToOutline(true);
        }
        if (this.evidence.isExists()) {
            // Existing evidence shows delete and hides confirm.
            this.trashDelete.setVisibility(View.VISIBLE);
            this.btnAction.setVisibility(View.GONE);

            // Each placeholder is replaced literally: for photo id "p7" and BA number "42" the
            // path ends in "getPhoto/p7/42". String.replace throws NullPointerException if either
            // value is null.
            String baseUrl = com.oi.codigital.config.AppConfig.host("https://evidence-api.example/app/") + "multipart/getPhoto/{photoId}/{baNumber}";
            String photoUrl = baseUrl
                    .replace("{photoId}", this.evidence.getIdPhoto())
                    .replace("{baNumber}", this.baNumber);
            // The spinner is hidden in both callbacks, so it goes away whether loading succeeds or
            // fails.
            this.loading.setVisibility(View.VISIBLE);
            Picasso.get().load(photoUrl).into(this.evidencePhoto, new Callback() {
                @Override
                public void onError(Exception e) {
                    ConfirmPhotoFragment.this.loading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    ConfirmPhotoFragment.this.loading.setVisibility(View.GONE);
                }
            });
        } else {
            this.btnAction.setVisibility(View.VISIBLE);
            this.trashDelete.setVisibility(View.GONE);
            // A new evidence shows the bitmap it was given directly, with no network load.
            this.evidencePhoto.setImageBitmap(this.bitmap);
        }

        return view;
    }

    /**
     * Must be implemented by the context this fragment attaches to.
     */
    public interface ConfirmPhotoListener {
        void onDeleteEvidence(DocumentInfo documentInfo);

        void onConfirmEvidence(DocumentInfo documentInfo);
    }
}
