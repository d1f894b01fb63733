/*
 * Routes handler messages to the outer a_3 by their what code, only while f_2.isServing is true;
 * unknown codes and messages arriving when not serving are dropped.
 */
package com.baidu.location.h;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.f_2;

class i extends Handler {
	final a a_3;

	i(a outer) {
		a_3 = outer;
	}

	@Override
	public void handleMessage(Message message) {
		// Messages are only handled while the service is running.
		if (f_2.isServing)
			switch (message.what) {
			case 1:
				a_3.e((Location) message.obj);
				break;

			case 2:
				if (a_3.k_2 != null)
					a_3.k_2.a((String) message.obj);
				break;

			// Codes 3 and 4 differ only in the query fragment passed along with the Location.
			case 3:
				a.access$5400(a_3, "&og=1", (Location) message.obj);
				break;

			case 4:
				a.access$5400(a_3, "&og=2", (Location) message.obj);
				break;
			}
	}
}
