package com.oi.codigital.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.oi.codigital.AppHost;
import com.oi.codigital.home.Steps;
import com.oi.codigital.supervisor.TechRequests;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.voicer.pendencynotconfirmed.VoicerPendencyNotConfirmFragment;
import com.vtal.codigital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F12: the technician asks the platform to call the client again. */
@RunWith(RobolectricTestRunner.class)
public class VoicerContactJobsTest {

    /** F12: the client refused; "ligar novamente" offers the recall options and "Queda de ligação" makes the platform call again. */
    @Test
    public void f12RecallAfterARefusalCallsTheClientAgain() throws Exception {
        Steps.checklistsAnswered("TC100001");
        AppHost.BACKEND.state().getAsJsonObject("config").getAsJsonObject("phones").addProperty("21987650001", "DENIED");
        String id = TechRequests.sendVoicer("TC100001", "8001001");
        RaHelper.putPrefString(ApplicationProvider.getApplicationContext(), id, "FOLLOW_VOICER");
        Activity voicer = new AppHost().start("TC100001");
        assertEquals(PendencyVoicerActivity.class, voicer.getClass());
        AppHost.BACKEND.advance(25);
        AppHost.idleFor(10000);
        assertTrue(((FragmentActivity) voicer).getSupportFragmentManager().findFragmentById(R.id.holderFragment) instanceof VoicerPendencyNotConfirmFragment);

        voicer.findViewById(R.id.btnPendencyVoicer).performClick();
        Intent asked = shadowOf(voicer).peekNextStartedActivityForResult().intent;
        shadowOf(voicer).getNextStartedActivity();
        Activity options = Robolectric.buildActivity(com.oi.codigital.voicer.voicerrecall.ListRecallOptionsDialogActivity.class, asked).setup().get();
        AppHost.idleFor(500);
        assertTrue(AppHost.visibleTexts(options).containsAll(java.util.List.of("Queda de ligação", "Cliente deseja confirmar a pendência")));
        ListView list = options.findViewById(R.id.list);
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (String.valueOf(list.getAdapter().getItem(i)).contains("Queda")) at = i;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        AppHost.idleFor(500);
        shadowOf(voicer).receiveResult(asked, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        AppHost.idleFor(3000);
        assertEquals("WAITINGFORCONTACT", TechRequests.pa(id).get("status").getAsString());
        assertEquals(2, TechRequests.pa(id).get("attempts").getAsInt());
        assertTrue(AppHost.visibleTexts(voicer).contains("Ligando para o cliente"));
    }

}
