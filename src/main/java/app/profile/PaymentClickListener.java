/*
 * Opens the admin payment screen on click, passing the host sheet's current profile under the
 * "Profile" extra. The profile is read at click time, not at construction.
 */
package app.profile;

import android.content.Intent;
import android.view.View;

import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity;

public final class PaymentClickListener implements View.OnClickListener {

	public final ProfileBottomSheet host;

	public PaymentClickListener(ProfileBottomSheet host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(host.getContext(), AdminUserPaymentActivity.class);
		intent.putExtra("Profile", host.profile);
		host.getContext().startActivity(intent);
	}
}
