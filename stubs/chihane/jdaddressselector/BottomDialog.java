// Stand-in for JDAddressSelector (not served by any registry): BottomDialog, a dialog that lists
// provinces, then the chosen province's cities, then counties (then streets, where the data has
// them) and reports the chosen path to OnAddressSelectedListener. The areas come from
// setAddressData(json): a JSON array (or an object whose "data" or "provinces" is that array) of
// {"id", "code", "name", "children": [...]} nested province > city > county > street; the levels below may also be
// named "cities" and "counties" (the shape the app's config address data has).
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class BottomDialog extends Dialog {

    private final TextView pathView;
    private final ListView listView;
    private JSONArray provinces = new JSONArray();
    private final List<JSONObject> chosen = new ArrayList<>();
    private JSONArray shown = new JSONArray();
    private OnAddressSelectedListener listener;

    public BottomDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(context);
        pathView.setText("请选择");
        content.addView(pathView);
        listView = new ListView(context);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (256 * context.getResources().getDisplayMetrics().density)));
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> choose(shown.optJSONObject(position)));
        pathView.setOnClickListener(v -> {
            if (!chosen.isEmpty()) {
                chosen.remove(chosen.size() - 1);
                showLevel();
            }
        });
    }

    /** Sets the areas to choose from (the JSON described at the top of this file). */
    public void setAddressData(String json) {
        try {
            Object value = new org.json.JSONTokener(json).nextValue();
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                value = object.has("provinces") ? object.opt("provinces") : object.opt("data");
            }
            provinces = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
        } catch (JSONException e) {
            provinces = new JSONArray();
        }
        chosen.clear();
        showLevel();
    }

    private static JSONArray children(JSONObject area) {
        JSONArray children = area.optJSONArray("children");
        if (children == null) children = area.optJSONArray("cities");
        return children != null ? children : area.optJSONArray("counties");
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        showLevel();
        super.show();
    }

    private void choose(JSONObject area) {
        if (area == null) {
            return;
        }
        chosen.add(area);
        JSONArray children = children(area);
        if (chosen.size() < 4 && children != null && children.length() > 0) {
            showLevel();
            return;
        }
        if (listener != null) {
            listener.onAddressSelected(fill(new Province(), 0), chosen.size() > 1 ? fill(new City(), 1) : new City(),
                    chosen.size() > 2 ? fill(new County(), 2) : new County(), chosen.size() > 3 ? fill(new Street(), 3) : null);
        }
        chosen.remove(chosen.size() - 1);
    }

    private void showLevel() {
        shown = chosen.isEmpty() ? provinces : children(chosen.get(chosen.size() - 1));
        if (shown == null) {
            shown = new JSONArray();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shown.length(); i++) {
            JSONObject area = shown.optJSONObject(i);
            names.add(area == null ? "" : area.optString("name"));
        }
        StringBuilder path = new StringBuilder();
        for (JSONObject area : chosen) {
            path.append(area.optString("name")).append(' ');
        }
        pathView.setText(path.append("请选择").toString());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /** Copies the chosen area of this level into the model's id, code and name fields. */
    private <T> T fill(T target, int level) {
        JSONObject area = chosen.get(level);
        int id = area.optInt("id");
        try {
            target.getClass().getField("id").setInt(target, id);
            target.getClass().getField("code").set(target, area.optString("code", String.valueOf(id)));
            target.getClass().getField("name").set(target, area.optString("name"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }
}
