/*
 * Shows a list of GenericListBottomSheet items in an expanded bottom sheet and reports the tapped
 * item to the host. newInstance stores a title and a JSON array in the arguments. Once the view
 * exists, onViewCreated sets the title, parses the JSON with Gson into the adapter and configures
 * the sheet. A tap comes back through the adapter's liveData, is passed to the host's
 * ItemSelectListener and closes the sheet.
 */
package com.google.sgom2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.ui.model.GenericListBottomSheet
import ir.velvarex.etc.ui.model.createAndReturnPelakAlphabetDeserializer

class GenericListBottomSheetFragment : MarginBottomSheetDialogFragment() {
    companion object {
        fun newInstance(
            title: String,
            dataSetJson: String,
        ): GenericListBottomSheetFragment {
            val args =
                Bundle().apply {
                    putString("TITLE_KEY", title)
                    putString("DATA_SET_KEY", dataSetJson)
                }
            val fragment = GenericListBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onAttach only when the host context implements ItemSelectListener; otherwise it stays
     * uninitialized and the first item tap throws.
     */
    private lateinit var mListener: ItemSelectListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemSelectListener) {
            mListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        ActivityHelper.setupActivity(activity)
        val view = inflater.inflate(R.layout.fragment_generic_list_bottom_sheet, container, false)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Title and items are filled here rather than in onCreateView because both read views
        // through requireView, which throws until onCreateView has returned.
        super.onViewCreated(view, savedInstanceState)
        setTitleFromArguments()
        populateItems()
        setupBottomSheet(view)
    }

    /**
     * The listener removes itself on its first call, so the sheet is configured once, after
     * layout, when the dialog's design_bottom_sheet container exists. With peekHeight 0 there is
     * no visible collapsed state. The callback turns any move to STATE_COLLAPSED, such as dragging
     * the sheet down, into a dismiss.
     */
    private fun setupBottomSheet(view: View) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val dialog = getDialog()!!
                    val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                    val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    behavior.peekHeight = 0

                    behavior.addBottomSheetCallback(
                        object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(
                                bottomSheet: View,
                                newState: Int,
                            ) {
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    dismiss()
                                }
                            }

                            override fun onSlide(
                                bottomSheet: View,
                                slideOffset: Float,
                            ) {
                            }
                        },
                    )
                }
            },
        )
    }

    private fun populateItems() {
        arguments?.let { bundle ->
            val dataSet = bundle.getString("DATA_SET_KEY")
            // Clicks observed with the fragment as lifecycle owner go to mListener tagged
            // "GenericListBottomSheetFragment" and then close the sheet.
            val bottomSheetListAdapter = BottomSheetListAdapter(activity!!)
            bottomSheetListAdapter.liveData.observe(this) { item ->
                mListener.onListItemClicked("GenericListBottomSheetFragment", item)
                dismiss()
            }
            val rcvBottomSheetItems = requireView().findViewById<RecyclerView>(R.id.rcvBottomSheetItems)
            rcvBottomSheetItems.adapter = bottomSheetListAdapter
            // The deserializer from createAndReturnPelakAlphabetDeserializer is registered for
            // each list element, and the TypeToken keeps the List element type for Gson.
            val gson =
                GsonBuilder()
                    .registerTypeAdapter(
                        GenericListBottomSheet::class.java,
                        createAndReturnPelakAlphabetDeserializer(),
                    ).create()
            val type = object : TypeToken<List<GenericListBottomSheet>>() {}.type
            val items = gson.fromJson<List<GenericListBottomSheet>>(dataSet, type)
            bottomSheetListAdapter.replaceItems(items)
        }
    }

    private fun setTitleFromArguments() {
        arguments?.let { bundle ->
            runCatching {
                val tvFragmentTitle = requireView().findViewById<SetTextView>(R.id.tvFragmentTitle)
                tvFragmentTitle.text = bundle.getString("TITLE_KEY")
            }
        }
    }

    /**
     * Implemented by the hosting context to receive the chosen item together with the fragment
     * tag.
     */
    interface ItemSelectListener {
        fun onListItemClicked(
            fragmentTag: String,
            item: GenericListBottomSheet,
        )
    }
}
