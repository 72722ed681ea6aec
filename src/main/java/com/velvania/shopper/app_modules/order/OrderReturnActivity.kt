/*
 * Builds the return screen for one order, keyed by the ORDER_ID and ORDER_NUMBER extras. onCreate
 * subscribes to OrderViewModel's loading, error, return-info and submit-result LiveData before its
 * first fetchOrderReturn, so the product rows come from that fetch's showReturn. Sending reads the
 * checked rows back into an OrderReturnModel. A successful submit fetches the return info again,
 * which rebuilds the rows and reveals the cargo form once any product has a return count. The
 * cargo form bypasses the view model: it calls OrderRepository directly and reports through the
 * activity's own cargoResult.
 */
package com.velvania.shopper.app_modules.order

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.data.OrderReturnModel
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.GetOrderReturnResponse
import com.velvania.shopper.network.error.ErrorState
import com.velvania.shopper.ui.base.BaseActivity
import com.velvania.shopper.util.apiMessage

/**
 * An order's return: its products with the counts still returnable, a reason and a note, sent with
 * OrderViewModel; a failed call offers its retry. Once a return is taken the return's cargo company
 * and tracking code can be sent (OrderRepository.submitCargoInfo).
 */
class OrderReturnActivity : BaseActivity() {

    companion object {
        const val ORDER_ID = "order_id"
        const val ORDER_NUMBER = "order_number"
    }

    private lateinit var viewModel: OrderViewModel
    /**
     * OrderRepository.submitCargoInfo posts into this, and its observer writes responseMessage
     * under the cargo form.
     */
    private val cargoResult = MutableLiveData<ClassicResponseItem>()
    /**
     * Kept in the same order as the spinner's entries, so a selected position maps back to a
     * reason's Id in returnModel. It stays empty until the first return info arrives.
     */
    private var reasons: List<GetOrderReturnResponse.Reason> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.order_activity_return)
        // Missing extras become empty strings rather than failing, so the fetch and the cargo call
        // then carry an empty id or number.
        val orderId = intent.getStringExtra(ORDER_ID) ?: ""
        val orderNumber = intent.getStringExtra(ORDER_NUMBER) ?: ""
        setupToolbar("${getString(R.string.order_return_title)} $orderNumber", true)
        val message = find<TextView>(R.id.order_return_message)
        viewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        viewModel.loadingLiveData.observe(this, Observer { if (it == true) showLoading() else hideLoading() })
        viewModel.errorLiveData.observe(this, Observer { showError(it) })
        viewModel.orderReturnResult.observe(this, Observer { response ->
            response.data?.let { showReturn(it) } ?: run { message.text = response.message.apiMessage ?: "" }
        })
        viewModel.setOrderReturnResult.observe(this, Observer { result ->
            message.text = result.message.apiMessage ?: ""
            // The next return information holds the accepted return (and opens the cargo form).
            if (result.success == true) viewModel.fetchOrderReturn(orderId)
        })
        cargoResult.observe(this, Observer { find<TextView>(R.id.order_cargo_message).text = it.responseMessage })
        find<View>(R.id.order_return_send).setOnClickListener { viewModel.submitOrderReturn(returnModel(orderId)) }
        find<View>(R.id.order_cargo_send).setOnClickListener {
            // Both fields are read at click time and sent as typed, even when empty.
            OrderRepository().submitCargoInfo(orderNumber, text(R.id.order_cargo_company), text(R.id.order_cargo_tracking), cargoResult)
        }
        viewModel.fetchOrderReturn(orderId)
    }

    /**
     * Throws a NullPointerException when the id is absent under parent. The default parent is the
     * whole window, and row lookups pass the row instead.
     */
    private fun <T : View> find(id: Int, parent: View = window.decorView): T = parent.findViewById<T>(id)!!

    private fun text(id: Int, parent: View = window.decorView) = find<EditText>(id, parent).text.toString()

    private fun showReturn(data: GetOrderReturnResponse.Data) {
        val products = find<LinearLayout>(R.id.order_return_products)
        products.removeAllViews()
        // Null products are skipped. Each row's tag holds its ProductId, which returnModel later
        // reads back as the product id.
        data.Products.orEmpty().filterNotNull().forEach { product ->
            val row = layoutInflater.inflate(R.layout.order_item_return_product, products, false)
            row.tag = product.ProductId
            find<CheckBox>(R.id.order_return_product, row).apply {
                // The label shows 0 when ReturnableProductCount is null. A product not marked
                // returnable gets a disabled checkbox.
                text = getString(R.string.order_return_product, product.ProductName, product.ReturnableProductCount ?: 0)
                isEnabled = product.IsReturnable == true
            }
            products.addView(row)
        }
        // Null reasons are dropped before the list is used as the spinner's data.
        reasons = data.ReasonList.orEmpty().filterNotNull()
        find<Spinner>(R.id.order_return_reason).adapter =
                ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, reasons.map { it.Name })
        // Uses the unfiltered list, with null entries counting as 0. For example, return counts of
        // 0 and 2 show the cargo form, while all zeros hide it.
        val returned = data.Products.orEmpty().any { (it?.ReturnCount ?: 0) > 0 }
        find<View>(R.id.order_cargo).visibility = if (returned) View.VISIBLE else View.GONE
    }

    private fun returnModel(orderId: String): OrderReturnModel {
        val note = text(R.id.order_return_note)
        // With no reasons, or nothing selected (position -1), getOrNull yields a null reason id.
        val reasonId = reasons.getOrNull(find<Spinner>(R.id.order_return_reason).selectedItemPosition)?.Id
        val products = find<LinearLayout>(R.id.order_return_products)
        // Only checked rows are sent. Each becomes a Product with the row's tag id, the typed
        // count (empty or non-numeric text becomes 0), and the shared reason and note.
        val chosen = (0 until products.childCount).map { products.getChildAt(it) }
                .filter { find<CheckBox>(R.id.order_return_product, it).isChecked }
                .map { OrderReturnModel.Product(it.tag as String?, text(R.id.order_return_count, it).toIntOrNull() ?: 0, reasonId, note) }
        return OrderReturnModel(orderId, note, chosen)
    }

    private fun showError(error: ErrorState) {
        val panel = find<View>(R.id.order_error)
        panel.visibility = View.VISIBLE
        // A null or empty error message falls back to the generic order error text.
        find<TextView>(R.id.order_error_text).text = error.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.order_error)
        // The listener is replaced on every error, so retry runs only the latest failed call's
        // retry. It also hides the panel first.
        find<View>(R.id.order_retry).setOnClickListener {
            panel.visibility = View.GONE
            error.retry()
        }
    }
}
