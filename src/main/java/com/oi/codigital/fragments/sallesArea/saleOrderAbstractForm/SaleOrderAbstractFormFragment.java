/*
 * Shows and edits the summary part of a sale order: a plan, an additional package and a total
 * value, all held in an AdditionalPackage. The host activity, taken in onAttach, supplies the
 * stored summary, the plan names and each plan's package names, and receives the built object
 * through saveOrder. onCreateView binds the views and runs setupForm, which fills the fields and
 * sets up the plan and package pickers; the picker results come back in onActivityResult. The
 * total field is reformatted on every edit by the price watcher, and buildSaleOrder parses that
 * formatted text back into a number when the form is saved or changed.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderAbstractForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import c.a.a.a.i_2;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.model.installation.AdditionalPackage;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.validation.ValidationError;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class SaleOrderAbstractFormFragment extends Fragment implements OrderFormCallback {
   @BindView(R.id.btnAction)
   Button btnAction;
   /**
    * Host activity; null before onAttach and after onDetach, so each use outside setupForm's
    * callees checks for null first.
    */
   private SaleOrderAbstractFormFragmentInterface listener;
   View rootView;
   AdditionalPackage saleOrder;
   /**
    * Package names for the current plan, reloaded whenever a plan is set or picked; stays null
    * until a non-empty plan is known.
    */
   private ArrayList<String> selectedPackages;
   @BindView(R.id.txtPacotes)
   EditText txtPacotes;
   @BindView(R.id.txtPacotesBox)
   LinearLayout txtPacotesBox;
   @BindView(R.id.txtPlano)
   EditText txtPlano;
   @BindView(R.id.txtPlanoBox)
   LinearLayout txtPlanoBox;
   @BindView(R.id.txtValorTotal)
   EditText txtValorTotal;
   /**
    * Key passed to the host to fetch both the plan names and the package names of a plan.
    */
   String summaryKey = "resumo";
   /**
    * Filled and cached by getPlans on first use.
    */
   private ArrayList<String> plans;

   /**
    * Puts each error message on the field it names; errors for any other field are skipped, and
    * valueOf throws IllegalArgumentException if a field name is not a PackageField constant.
    */
   private void showValidationErrors(ArrayList<ValidationError> erros) {
      Iterator<ValidationError> iterator = erros.iterator();

      while(iterator.hasNext()) {
         ValidationError error = iterator.next();
         String mensagem = error.getMessage();
         AdditionalPackage.PackageField campo = AdditionalPackage.PackageField.valueOf(error.getField());
         if (AdditionalPackage.PackageField.PLANO == campo) {
            this.txtPlano.setError(mensagem);
         } else if (AdditionalPackage.PackageField.PACOTEADICIONAIS == campo) {
            this.txtPacotes.setError(mensagem);
         } else if (AdditionalPackage.PackageField.VALOR == campo) {
            this.txtValorTotal.setError(mensagem);
         }
      }

   }

   private AdditionalPackage buildSaleOrder() {
      AdditionalPackage additionalPackage = new AdditionalPackage();
      additionalPackage.setPlano(this.txtPlano.getText().toString().trim());
      additionalPackage.setAdditionalPackage(this.txtPacotes.getText().toString().trim());
      // Undoes the price watcher's format: "R$ 1.234,56" loses its prefix and dots and the comma
      // becomes a point, giving "1234.56" for Double.valueOf.
      String value = this.txtValorTotal.getText().toString().trim().replace("R$ ", "").replace(".", "").replace(",", ".");
      // An empty field leaves the total unset on the new object.
      if (!value.isEmpty()) {
         additionalPackage.setTotalValue(Double.valueOf(value));
      }

      return additionalPackage;
   }

   // Formats the typed digits as a "R$ 0.000,00" amount, reading them as cents.
   private TextWatcher createPriceWatcher() {
      return new TextWatcher() {
         // Set while the watcher writes its own formatted text, so that change is skipped.
         boolean ignoreChange = false;

         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         // Strips the prefix and separators, keeps the digits, and rebuilds the text with a comma
         // before the last two digits and a dot every three digits above that.
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            String currentString = s.toString();
            StringBuilder preString = new StringBuilder();
            String[] splitCurrency = currentString.replace("R$", "").replace(",", "").replace(".", "").split(" ");
            String defaultCurrency = "";
            // With the "R$ " prefix the split gives an empty first part and the digits second;
            // plain text without the prefix gives a single part.
            if (splitCurrency.length == 2) {
               defaultCurrency = splitCurrency[1];
            }

            String cleanString = defaultCurrency + splitCurrency[0];
            // The setText below fires this method again; the flag turns that second call into a
            // no-op and resets itself.
            if (ignoreChange) {
               ignoreChange = false;
            } else {
               // Parsing as an int drops leading zeros, and an empty field counts as zero.
               String onlyNumbers = String.valueOf(Integer.valueOf(cleanString.isEmpty() ? "0" : cleanString));

               // Padded to at least four digits, so 5 becomes "0005" and is shown as "R$ 00,05".
               for(int i = onlyNumbers.length(); i < 4; ++i) {
                  onlyNumbers = "0" + onlyNumbers;
               }

               char[] stringChar = onlyNumbers.toCharArray();
               int position = 0;

               // Walks the digits from the right: position 2 gets the comma and positions 5, 8 and
               // so on get a dot, so 123456 becomes "1.234,56".
               for(int i = stringChar.length; i > 0; --i) {
                  if (position == 2) {
                     preString.insert(0, ",");
                  } else if ((position - 2) % 3 == 0) {
                     preString.insert(0, ".");
                  }

                  preString.insert(0, stringChar[i - 1]);
                  ++position;
               }

               String formattedCurrency = preString.insert(0, "R$ ").toString();
               ignoreChange = true;
               txtValorTotal.setText(formattedCurrency);
               // The caret goes to the end of the new text, but never past index 13.
               int length = formattedCurrency.length();
               if (length > 13) {
                  length = 13;
               }

               SaleOrderAbstractFormFragment.this.txtValorTotal.setSelection(length);
            }
         }

         public void afterTextChanged(Editable s) {
         }
      };
   }

   public static SaleOrderAbstractFormFragment newInstance() {
      SaleOrderAbstractFormFragment fragment = new SaleOrderAbstractFormFragment();
      return fragment;
   }

   /**
    * Needs the views to be bound already; does nothing when no host is attached.
    */
   private void setupForm() {
      if (this.listener != null) {
         // A missing stored summary falls back to an empty object so the getters below can run.
         this.saleOrder = this.listener.getSaleOrder().getSummary();
         if (this.saleOrder == null) {
            this.saleOrder = new AdditionalPackage();
         }

         // With no plan names the plan and package rows are hidden, yet the total field below is
         // still set up.
         if (this.getPlans().isEmpty()) {
            this.txtPlanoBox.setVisibility(View.GONE);
            this.txtPacotesBox.setVisibility(View.GONE);
         } else {
            String plan;
            // A single plan is filled in without a picker; with several, the stored plan is shown
            // and, if the order is editable, tapping the field opens the plan picker.
            if (this.getPlans().size() == 1) {
               plan = this.plans.get(0);
               this.txtPlano.setEnabled(false);
            } else {
               plan = this.saleOrder.getPlano();
               if (this.listener.isEditable()) {
                  i_2.v(this.txtPlano, new View.OnClickListener() {
                     public void onClick(View v) {
                        Intent i = new Intent(SaleOrderAbstractFormFragment.this.getActivity(), SpinnerSelecionDialogActivity.class);
                        i.putExtra("TITLE_HEADER_VOICER", SaleOrderAbstractFormFragment.this.rootView.getContext().getResources().getString(R.string.salles_area_abstract_composicao_hint));
                        i.putStringArrayListExtra("LIST_STRING_SPINNER", SaleOrderAbstractFormFragment.this.getPlans());
                        SaleOrderAbstractFormFragment.this.startActivityForResult(i, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_PLANO);
                     }
                  });
               }
            }

            this.txtPlano.setText(plan);
            if (plan != null && !plan.isEmpty()) {
               // Package choices depend on the plan; with no plan, selectedPackages keeps whatever
               // it held before.
               this.selectedPackages = this.listener.getOptionValues(summaryKey, plan);
            }
            this.txtPacotes.setText(this.saleOrder.getAdditionalPackage());
            // The package field is enabled only when the plan has package names and the order is
            // editable.
            if (this.selectedPackages != null && !this.selectedPackages.isEmpty()) {
               this.txtPacotes.setEnabled(this.listener.isEditable());
            } else {
               this.txtPacotes.setEnabled(false);
            }
            if (this.listener.isEditable()) {
               i_2.v(this.txtPacotes, new View.OnClickListener() {
                  public void onClick(View v) {
                     Intent i = new Intent(SaleOrderAbstractFormFragment.this.getActivity(), SpinnerSelecionDialogActivity.class);
                     i.putExtra("TITLE_HEADER_VOICER", SaleOrderAbstractFormFragment.this.rootView.getContext().getResources().getString(R.string.salles_area_tv_pacote_hint));
                     i.putStringArrayListExtra("LIST_STRING_SPINNER", SaleOrderAbstractFormFragment.this.getSelectedPackages());
                     SaleOrderAbstractFormFragment.this.startActivityForResult(i, ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_PACOTE);
                  }
               });
            }
         }
         this.txtPlano.setEnabled(this.listener.isEditable());
         this.txtValorTotal.setEnabled(this.listener.isEditable());
         if (Build.VERSION.SDK_INT >= 17) {
            this.txtValorTotal.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
         }
         // The watcher is added before the stored value is written, so that value is formatted
         // too: 1234.5 is written as "1234.50" and shown as "R$ 1.234,50".
         this.txtValorTotal.addTextChangedListener(this.createPriceWatcher());
         String value = Double.toString(this.saleOrder.getTotalValue());
         // A zero total leaves the field empty.
         if (!"0.0".equalsIgnoreCase(value)) {
            // The price watcher reads the digits as cents, so two decimals are always written.
            this.txtValorTotal.setText(String.format(Locale.US, "%.2f", this.saleOrder.getTotalValue()));
         }

      }
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Later callbacks check for null, so they do nothing once the fragment is detached.
      this.listener = null;
   }

   @Override
   public void onResume() {
      super.onResume();
      if (this.listener != null) {
         // Registers this fragment with the host as the current form, which lets the host call
         // onFormChanged.
         this.listener.setCurrentForm(this);
         this.listener.setupInfoHeader();
      }

   }

   public ArrayList<String> getSelectedPackages() {
      return this.selectedPackages;
   }

   /**
    * Loads the plan names once and caches them; the first call needs a non-null listener, which
    * setupForm ensures.
    */
   public ArrayList<String> getPlans() {
      if (this.plans == null) {
            this.plans = this.listener.getOptionNames(this.summaryKey);
      }

      return this.plans;
   }

   /**
    * Saves the current fields without validation, passing true as the second saveOrder argument,
    * where salvar passes false.
    */
   @Override
   public void onFormChanged() {
      if (this.listener != null) {
         this.listener.saveOrder(this.buildSaleOrder(), true);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The plan and package pickers are started in setupForm.
      if (resultCode == Activity.RESULT_OK) {
         String value;
         // A new plan clears the chosen package and reloads the package names for that plan.
         if (requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_PLANO) {
            // The picker returns the chosen item under the same key that was used to send it the
            // list.
            value = data.getStringExtra("LIST_STRING_SPINNER");
            this.txtPlano.setText(value);
            this.txtPlano.setError(null);
            this.txtPacotes.setText(null);
            if (this.listener != null) {
                  this.selectedPackages = this.listener.getOptionValues(summaryKey, value);
            }
            if (this.selectedPackages != null && !this.selectedPackages.isEmpty()) {
               this.txtPacotes.setEnabled(true);
            } else {
               this.txtPacotes.setEnabled(false);
            }
         } else if (requestCode == ApplicationConstants.SELECTED_RETURN_SPINNER_ITEM_PACOTE) {
            value = data.getStringExtra("LIST_STRING_SPINNER");
            this.txtPacotes.setText(value);
            this.txtPacotes.setError(null);
         }

      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Throws unless the host implements the interface, so listener is set whenever the fragment
      // is attached.
      if (context instanceof SaleOrderAbstractFormFragmentInterface) {
         this.listener = (SaleOrderAbstractFormFragmentInterface)context;
      } else {
         throw new RuntimeException(context.toString() + " must implement SaleOrderAbstractFormFragmentInterface");
      }
   }

   /**
    * Keeps the caret at the end, where the price watcher puts it, when the total field is tapped.
    */
   @OnClick(R.id.txtValorTotal)
   public void onClickValorTotal() {
      this.txtValorTotal.setSelection(this.txtValorTotal.getText().toString().length());
   }

   @OnFocusChange(R.id.txtValorTotal)
   public void onFocusChange() {
      this.txtValorTotal.setSelection(this.txtValorTotal.getText().toString().length());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * The button is disabled so repeated taps don't save twice; it is enabled again only when
    * validation fails.
    */
   @OnClick(R.id.btnAction)
   public void salvar() {
      this.btnAction.setEnabled(false);
      (new AppUtils()).hideKeyboard(this.getActivity(), this.rootView);
      if (this.listener != null) {
         AdditionalPackage additionalPackage = this.buildSaleOrder();
         // A read-only order is saved as built, without validation.
         if (this.listener.isEditable()) {
            ArrayList<ValidationError> erros = additionalPackage.validate(this.getContext());
            if (erros.size() == 0) {
               this.listener.saveOrder(additionalPackage, false);
            } else {
               this.showValidationErrors(erros);
               this.listener.showAlert(this.getString(R.string.sales_area_form_validation_error));
               this.btnAction.setEnabled(true);
            }
         } else {
            this.listener.saveOrder(additionalPackage, false);
         }

      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_sale_order_abstract_form, container, false);
      this.rootView = view;
      ButterKnife.bind(this, view);
      // Runs after binding because setupForm reads the bound views.
      this.setupForm();
      return view;
   }
}
