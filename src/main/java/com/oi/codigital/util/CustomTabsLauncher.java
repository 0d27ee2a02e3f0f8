package com.oi.codigital.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

/**
 * Classe utilitaria para abrir custom tabs
 */
public class CustomTabsLauncher {
	/**
	 * Only this package is bound; if it is not installed, the service never connects and no tab
	 * opens.
	 */
	private static String packageName = "com.android.chrome";

	/**
	 * Abre site de um link passado como parametro em uma custom tab
	 * @param url Url a ser aberto
	 * @param context Contexto do App
	 */
	public void openInCustomTab(Uri url, Context context, ApiCallback control) {
		// The tab opens later, inside the connection callback.
		CustomTabsClient.bindCustomTabsService(context, packageName, new CustomTabsServiceConnection() {
			@Override
			public void onCustomTabsServiceConnected(ComponentName componentName,
						  CustomTabsClient client) {

				//Cria o CustomTabs
				CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

				//Seta o estilo do cabeçalho do CustomTabs com as cores do App
				builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
				builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
				CustomTabsIntent tabIntent = builder.build();

				//seta as configuracoes de chamada do CustomTabs
				tabIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				tabIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				tabIntent.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tabIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				//Aquece o navegador
				client.warmup(0L);

				//Lanca o custom tabs
				tabIntent.launchUrl(context, url);
				context.unbindService(this);
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {
			}
		});

		// control is told of success right after the bind request, before and regardless of
		// whether the tab opens.
		if(control != null)
			control.onSuccess("Sucesso");
	}
}
