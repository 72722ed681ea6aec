/*
 * Screen where a signed-in user rates a product and writes a titled comment. onCreate reads the
 * product id, name and category from the intent extras, styles the views and wires the send
 * button. Users without a login method are sent to LoginActivity, empty fields raise a warning,
 * and otherwise sendComment posts the comment as a one-element JSON array under "data". A
 * successful reply logs an analytics event, shows the server message and leaves the screen; any
 * other outcome shows an error toast and keeps the form.
 */
package com.velvania.shopper.app_modules.product_comment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.analytics.AnalyticsTracker;
import com.velvania.shopper.app_modules.login_logout.LoginActivity;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.ui.base.BaseActivity;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSendCommentActivity extends BaseActivity {

    /**
     * The activity itself, used as the Context of the login Intent.
     */
    private Activity activity = this;
    private String logTag = "ProductSendCommentActivity";

    private RatingBar ratingBar;
    private EditText titleEditText;
    private EditText commentEditText;
    private CheckBox checkBox;
    private TextView commentText;
    private TextView commentTitleText;
    private Button sendButton;

    /**
     * Filled from intent extras in onCreate; sent with the comment and reused in the analytics
     * event.
     */
    private String productId;
    private String productName;
    private String productCategory;

    /**
     * Must run after setContentLayout, since it looks up views in that layout; it also applies the
     * app's fonts and main color.
     */
    private void initViews() {
        setupToolbar(getString(R.string.comment), true);

        ratingBar = findViewById(R.id.ratingBar);
        titleEditText = findViewById(R.id.edt_title);
        commentEditText = findViewById(R.id.edt_comment);
        checkBox = findViewById(es.dmoral.toasty.R.id.checkbox);
        commentText = findViewById(R.id.comment_text);
        commentTitleText = findViewById(R.id.comment_title_text);
        sendButton = findViewById(R.id.send);

        commentTitleText.setTypeface(FontManager.getPrimaryTypeface());
        commentText.setTypeface(FontManager.getPrimaryTypeface());
        commentEditText.setTypeface(FontManager.getSecondaryTypeface());
        titleEditText.setTypeface(FontManager.getSecondaryTypeface());
        checkBox.setTypeface(FontManager.getSecondaryTypeface());
        sendButton.setTypeface(FontManager.getPrimaryTypeface());

        // Tint lists for the rating bar and checkbox are set only on Lollipop and later; older
        // versions keep their default tints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getAppMainColor()));
            checkBox.setButtonTintList(ColorStateList.valueOf(ColorsAndBackgrounds.INSTANCE.getAppMainColor()));
        }

        commentTitleText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        commentText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
        sendButton.setBackground(ColorsAndBackgrounds.INSTANCE.getMainColorButtonBackground());
    }

    /**
     * Yorum gonderme servisi
     */
    private void sendComment() {
        // Loading is shown before the request, and both callbacks hide it.
        showLoading();

        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();

        String commentText = commentEditText.getText().toString();
        String titleText = titleEditText.getText().toString();
        float rating = ratingBar.getRating();
        // Inverted: a checked box sends IsNameDisplayed false, and an unchecked one sends true.
        boolean isNameDisplayed = !checkBox.isChecked();

        JSONObject jsonObject = new JSONObject();
        // If any put throws, the stack trace is printed and the object is still sent with whatever
        // keys were already added.
        try {
            jsonObject.put("CustomerId", AppPreferences.INSTANCE.getCustomerId());
            jsonObject.put("ProductId", productId);
            jsonObject.put("Comment", commentText);
            jsonObject.put("Title", titleText);
            // The rating is sent as a string, e.g. 3.5 stars gives "3.5" and 4 gives "4.0".
            jsonObject.put("Rate", rating + "");
            jsonObject.put("IsNameDisplayed", isNameDisplayed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        // The JSONArray object itself goes into the map, wrapping the single comment object.
        params.put("data", jsonArray);

        ApiClient.INSTANCE.getService()
                .addComment(params)
                .enqueue(new Callback<ClassicResponseItem>() {
                    @Override
                    public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {
                        ClassicResponseItem res = response.body();
                        // Takes the first text of the messages; an error status (no body) or a
                        // body without one shows the connection message instead.
                        String message = ExtensionKt.getApiMessage(res != null ? res.getMessage() : null);
                        if (message == null) {
                            message = getString(R.string.check_connection_try_again);
                        }
                        // Boolean.TRUE.equals treats a null success flag as failure.
                        if (res != null && Boolean.TRUE.equals(res.getSuccess())) {
                            // analitics servisi
                            AnalyticsTracker.ProductCommentEvent trackingEvent =
                                    new AnalyticsTracker.ProductCommentEvent(
                                            (int) rating,
                                            productId,
                                            productName,
                                            productCategory,
                                            isNameDisplayed);
                            // The event carries the rating cast to int, so 3.5 stars is logged as
                            // 3, along with the product fields and the name-display choice sent in
                            // the request.
                            AnalyticsTracker.Companion.logProductComment(trackingEvent);

                            Toasty.success(ProductSendCommentActivity.this, message, Toast.LENGTH_SHORT).show();
                            // Leaves the screen only after a successful send; on failure the form
                            // stays filled for another try.
                            onBackPressed();
                        } else {
                            // Logs the resolved message, which may be the connection fallback
                            // text.
                            Logger.INSTANCE.w(logTag, "Yorum gönderme servisi false : " + message);
                            Toasty.error(ProductSendCommentActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<ClassicResponseItem> call, Throwable t) {
                        hideLoading();
                        Logger.INSTANCE.w(logTag, "Yorum gönderme servisi failure : " + t.getMessage());
                        // Transport failures always show the generic connection message, not the
                        // throwable's text.
                        Toasty.error(ProductSendCommentActivity.this, getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_comment);

        // Logged on every onCreate, including when the activity is recreated.
        AnalyticsTracker.Companion.logScreen("yorum_gonder");

        initViews();

        // gelen bundle kontrolu
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Each missing key defaults to an empty string; with no extras at all, the three
            // fields stay null.
            if (extras.containsKey("product_id")) {
                productId = extras.getString("product_id");
            } else {
                productId = "";
            }
            if (extras.containsKey("product_name")) {
                productName = extras.getString("product_name");
            } else {
                productName = "";
            }
            if (extras.containsKey("product_category")) {
                productCategory = extras.getString("product_category");
            } else {
                productCategory = "";
            }
        }

        sendButton.setOnClickListener(view -> {
            // The login check comes before field validation, so a signed-out user is sent to login
            // even with empty fields.
            if (AppPreferences.INSTANCE.hasAnyLoginMethod()) {
                // Blocks when either field is empty; both are needed to send.
                if (titleEditText.getText().toString().isEmpty()
                        || commentEditText.getText().toString().isEmpty()) {
                    Toasty.warning(this, getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
                } else {
                    sendComment();
                }
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }
        });
    }
}
