/*
 * Binds a list of contact groups to rows of the contact_list layout. Each row shows the group's
 * name and up to four contact lines: phone, mail, website and address. getView sorts a group's
 * items into these four kinds by their type string and packs them into a ContactMessageInfo. It
 * then shows or hides each line depending on whether its value is empty, and sends taps on the
 * phone, mail and website lines to the caller's ContactUsOnClickListener. The list is held by
 * reference, not copied, so the adapter reads whatever the caller's list holds at draw time.
 */
package com.welbelia.cic_masterpiece.fun.contact_us.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.contact_us.bean.ContactItemBean;
import com.welbelia.cic_masterpiece.fun.contact_us.bean.ContactMessageInfo;
import com.welbelia.cic_masterpiece.fun.contact_us.bean.ContactUsInfo;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class ContactUsAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with its argument, which may be null; getCount
     * treats a null list as empty.
     */
    private ArrayList<ContactUsInfo> mContactUsBeans = new ArrayList<>();
    /**
     * May be null; each click handler checks it before calling.
     */
    private ContactUsOnClickListener mListener;
    private Context mContext;
    /**
     * Rebuilt on every getView call, so after several rows are drawn it holds the last row's
     * values. This is why each row's click handlers capture their own copy instead of reading this
     * field.
     */
    private ContactMessageInfo mContactMessageInfo;

    public ContactUsAdapter(Context mContext, ArrayList<ContactUsInfo> contactInfoList, ContactUsOnClickListener listener) {
        mContactUsBeans = contactInfoList;
        this.mContext = mContext;
        this.mListener = listener;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows instead of an exception.
        return mContactUsBeans != null ? mContactUsBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mContactUsBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ContactUsInfo contactUsInfo = mContactUsBeans.get(i);
        ArrayList<ContactItemBean> contact = mContactUsBeans.get(i).getContact();
        ViewHolder viewHolder = ViewHolder.get(mContext, LayoutInflater.from(mContext), view, viewGroup, R.layout.contact_list, i);
        TextView mCompanyName = (TextView) viewHolder.getView(R.id.company_name);
        TextView mPhoneText = (TextView) viewHolder.getView(R.id.phone_text);
        TextView mEmailText = (TextView) viewHolder.getView(R.id.email_text);
        TextView mWebSiteText = (TextView) viewHolder.getView(R.id.website_text);
        TextView mAddressText = (TextView) viewHolder.getView(R.id.address_text);
        RelativeLayout mPhoneRly = (RelativeLayout) viewHolder.getView(R.id.phone_rly);
        RelativeLayout mMailRly = (RelativeLayout) viewHolder.getView(R.id.mail_rly);
        RelativeLayout mWebUrlRly = (RelativeLayout) viewHolder.getView(R.id.webUrl_rly);
        RelativeLayout mAddressRly = (RelativeLayout) viewHolder.getView(R.id.address_rly);
        mCompanyName.setText(contactUsInfo.getContactClassName());
        // Each kind defaults to an empty string, which later hides its line when the group has no
        // item of that kind.
        String mPhone = "";
        String mMail = "";
        String mWeb = "";
        String mAddress = "";
        // Later items of the same kind overwrite earlier ones, so the last match wins, and types
        // matching none of the four are ignored. Phone uses a substring test, so a type such as
        // "MobileTel" also counts as phone. The other three need an exact, case-sensitive match.
        for (ContactItemBean bean : contact) {
            if (bean.getContactType().contains("Tel"))
                mPhone = bean.getContactName();
            else if (bean.getContactType().equals("Mail"))
                mMail = bean.getContactName();
            else if (bean.getContactType().equals("Address"))
                mAddress = bean.getContactName();
            else if (bean.getContactType().equals("Weburl"))
                mWeb = bean.getContactName();
        }
        mContactMessageInfo = new ContactMessageInfo(mPhone, mMail, mWeb, mAddress);
        // Each row's listeners keep this row's contact data
        final ContactMessageInfo messageInfo = mContactMessageInfo;

        if (mContactMessageInfo.getPhone().isEmpty())
            mPhoneRly.setVisibility(View.GONE);
        else {
            // VISIBLE is set explicitly because a recycled row may have had this line hidden while
            // showing a previous group.
            mPhoneRly.setVisibility(View.VISIBLE);
            mPhoneText.setText(mContactMessageInfo.getPhone());
        }
        // The listener is attached even when the line is hidden; a GONE view receives no taps, so
        // it only fires for rows that have a phone.
        mPhoneRly.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (mListener != null)
                    mListener.onPhoneClick(messageInfo.getPhone());
            }
        });
        // The paint's existing flags are kept and underlining is added to them.
        mPhoneText.getPaint().setFlags(mPhoneText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (mContactMessageInfo.getMail().isEmpty())
            mMailRly.setVisibility(View.GONE);
        else {
            mMailRly.setVisibility(View.VISIBLE);
            mEmailText.setText(mContactMessageInfo.getMail());
        }
        mEmailText.getPaint().setFlags(mEmailText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mMailRly.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (mListener != null)
                    mListener.onMailClick(messageInfo.getMail());
            }
        });

        if (mContactMessageInfo.getWebUrl().isEmpty())
            mWebUrlRly.setVisibility(View.GONE);
        else {
            mWebUrlRly.setVisibility(View.VISIBLE);
            mWebSiteText.setText(mContactMessageInfo.getWebUrl());
        }
        mWebSiteText.getPaint().setFlags(mWebSiteText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mWebUrlRly.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if (mListener != null)
                    mListener.onWebUrlClick(messageInfo.getWebUrl());
            }
        });

        // The address line is shown or hidden like the others but gets no click listener and no
        // underline, in line with the interface, which has no address callback.
        if (mContactMessageInfo.getAddress().isEmpty())
            mAddressRly.setVisibility(View.GONE);
        else {
            mAddressRly.setVisibility(View.VISIBLE);
            mAddressText.setText(mContactMessageInfo.getAddress());
        }
        return viewHolder.getConvertView();
    }

    /**
     * Each callback receives the raw value string of the tapped line, exactly as it came from the
     * contact item.
     */
    public interface ContactUsOnClickListener {
        void onPhoneClick(String phone);

        void onMailClick(String mail);

        void onWebUrlClick(String weburl);
    }

}
