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

/**
 * Shows each Contact's word in a raw_search row, with the first letter upper case and the rest
 * lower case.
 */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<Contact> stringArrayList;
    public interface ClickListenDay{
        void ClickValue(int position, Contact model);
    }
    public ClickListenDay clickLevel;

    public void RegisterInterface(ClickListenDay clickLevel) {
        this.clickLevel = clickLevel;
    }

    public WordListAdapter(Activity activity, ArrayList<Contact> stringArrayList) {
        this.activity = activity;
        this.stringArrayList = stringArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_search, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Contact allData=stringArrayList.get(position);
        // For example "aPPLE" shows as "Apple". A null or empty word shows as an empty string.
        holder.tvWord.setText(Constant.getStringToFirstLetterCapitalize(allData.getWord()));
        // Click event on RecycleView Item
        holder.tvWord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No callback is made until RegisterInterface has been called.
                if (clickLevel != null) {
                    clickLevel.ClickValue(position, allData);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWord;
        public MyViewHolder(View view) {
            super(view);
            tvWord= view.findViewById(R.id.tvWord);

        }

    }

}
