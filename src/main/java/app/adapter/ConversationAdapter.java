/*
 * Fills conversation rows in a list from an ArrayList of attachments. Each row shows two text
 * fields and a circular image fetched with Picasso. getView reuses rows through a holder stored in
 * the view's tag and leaves the last holder it used in a field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.Attachment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ConversationAdapter extends ArrayAdapter<Attachment> {

    private Context context;
    private ArrayList<Attachment> conversations;
    /**
     * Overwritten on every getView call, so it only ever points at the most recently bound row.
     */
    ConversationViewHolder currentHolder = null;

    public ConversationAdapter(Context context, int layout, ArrayList<Attachment> conversations) {
        super(context, layout, conversations);
        this.conversations = conversations;
        this.context = context;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentHolder=new ConversationViewHolder();
        if (convertView == null) {
            // With a null parent, the root layout parameters of row_conversation are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.row_conversation, null);
            currentHolder = new ConversationViewHolder();
            currentHolder.nameView = (TextView) convertView.findViewById(R.id.textName);
            currentHolder.messageView = (TextView) convertView.findViewById(R.id.textMessage);
            currentHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.imgUser);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ConversationViewHolder) convertView.getTag();
        }

        currentHolder.nameView.setText(conversations.get(position).getPath());
        currentHolder.messageView.setText(conversations.get(position).getSize());


        // The attachment's name is used as the image location, with music1 shown while it loads.
        RequestCreator builder = Picasso.with(context).load(conversations.get(position).getName());
        builder.placeholder(R.drawable.music1);
        builder.into(currentHolder.avatarView);


        return convertView;
    }

    private class ConversationViewHolder {
        TextView nameView, messageView;
        CircleImageView avatarView;
    }


}
