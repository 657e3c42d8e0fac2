/*
 * A bidding dialog for a native ad: it shows the ad's price and lets its user report a win at an
 * entered price (999 when none is entered) or a loss to an entered price.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BiddingAdExchangeDialog extends Dialog {
    /** The price a win reports when none is entered. */
    public static final int NO_PRICE = 999;
    /** The loss reason reported: another bid was higher. */
    public static final int LOSS_REASON_LOWER_PRICE = 1;

    public interface IBiddingAd {
        void sendWinNotification(int price);

        void sendLossNotification(int winPrice, int lossReason);

        int getPrice();
    }

    private IBiddingAd biddingAd;

    public BiddingAdExchangeDialog(Activity activity) {
        super(activity);
    }

    public void setBiddingAd(IBiddingAd biddingAd) {
        this.biddingAd = biddingAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Bidding");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView price = new TextView(getContext());
        price.setText("Ad price: " + biddingAd.getPrice());
        EditText entered = new EditText(getContext());
        entered.setInputType(InputType.TYPE_CLASS_NUMBER);
        entered.setHint("Price");
        Button win = new Button(getContext());
        win.setText("Win");
        win.setOnClickListener(v -> {
            dismiss();
            biddingAd.sendWinNotification(enteredPrice(entered));
        });
        Button loss = new Button(getContext());
        loss.setText("Loss");
        loss.setOnClickListener(v -> {
            dismiss();
            biddingAd.sendLossNotification(enteredPrice(entered), LOSS_REASON_LOWER_PRICE);
        });
        layout.addView(price);
        layout.addView(entered);
        layout.addView(win);
        layout.addView(loss);
        setContentView(layout);
    }

    private static int enteredPrice(EditText entered) {
        String text = entered.getText().toString().trim();
        return text.isEmpty() ? NO_PRICE : Integer.parseInt(text);
    }
}
