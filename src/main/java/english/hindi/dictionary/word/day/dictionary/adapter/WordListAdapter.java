/*
 * Lists words as RecyclerView rows. Each Contact from the caller's list is bound to a single
 * TextView that shows its word with the first letter upper-case and the rest lower-case, via
 * Constant.getStringToFirstLetterCapitalize. Tapping the word text calls the ClickListenDay
 * registered through RegisterInterface with the bound position and Contact; with no listener the
 * tap does nothing.
 */
package english.hindi.dictionary.word.day.dictionary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.model.Contact;

import java.util.ArrayList;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<Contact> wordList;
    /**
     * Callback for a word tap; it receives the row position and that row's Contact.
     */
    public interface ClickListenDay{
        void ClickValue(int position, Contact model);
    }
    public ClickListenDay clickListener;

    public void RegisterInterface(ClickListenDay clickListener) {
        this.clickListener = clickListener;
    }

    public WordListAdapter(Activity activity, ArrayList<Contact> wordList) {
        this.activity = activity;
        this.wordList = wordList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_search, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Contact contact=wordList.get(position);
        // A null or empty word shows as an empty string, and "hELLO" shows as "Hello".
        holder.tvWord.setText(Constant.getStringToFirstLetterCapitalize(contact.getWord()));
        // Click event on RecycleView Item
        holder.tvWord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ClickValue(position, contact);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count is read straight from the caller's list, so rows track whatever that list
        // holds when the RecyclerView asks.
        return wordList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWord;
        public MyViewHolder(View view) {
            super(view);
            tvWord= view.findViewById(R.id.tvWord);

        }

    }

}
