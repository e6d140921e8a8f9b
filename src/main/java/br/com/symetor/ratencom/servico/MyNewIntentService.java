/*
 * Background service that each broadcast to Receiver starts; handling an intent builds a
 * PendingIntent for RatEncom with request code 2, updating any existing one.
 */
package br.com.symetor.ratencom.servico;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import br.com.symetor.ratencom.app.RatEncom;

public class MyNewIntentService extends IntentService {

	public MyNewIntentService() {
		super("MyNewIntentService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		PendingIntent.getActivity(this, 2, new Intent(this, RatEncom.class), PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
