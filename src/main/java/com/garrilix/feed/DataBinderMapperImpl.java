/*
 * Resolves data bindings for the 24 layouts registered in the com.garrilix.feed package.
 * getDataBinder turns a layout resource id into an index from 1 to 24 through layoutIdToIndex. It
 * then checks that the root view's tag is the exact string for that layout, and only then builds
 * the matching binding class. getLayoutId maps the same tag strings back to layout ids, and
 * convertBrIdToString maps a local variable id to its name. Layouts owned elsewhere are left to
 * the seven mappers returned by collectDependencies.
 */
package com.garrilix.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.databinding.ActivityFeedHomeBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogInputBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogMoneyWithdrawTipBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogRedArrivedBindingImpl;
import com.garrilix.feed.databinding.ChatGroupDialogShakeHandsBindingImpl;
import com.garrilix.feed.databinding.ChatGroupInputBindingImpl;
import com.garrilix.feed.databinding.ChatGroupLeftAdViewBindingImpl;
import com.garrilix.feed.databinding.ChatGroupLeftRedEnvelopeBindingImpl;
import com.garrilix.feed.databinding.ChatGroupLeftTextViewBindingImpl;
import com.garrilix.feed.databinding.ChatGroupMoneyBindingImpl;
import com.garrilix.feed.databinding.ChatGroupMoneyWithdrawBindingImpl;
import com.garrilix.feed.databinding.ChatGroupResultItemBindingImpl;
import com.garrilix.feed.databinding.ChatGroupRightTextViewBindingImpl;
import com.garrilix.feed.databinding.DialogWithdrawRedResultBindingImpl;
import com.garrilix.feed.databinding.FragmentChatGroupBindingImpl;
import com.garrilix.feed.databinding.FragmentChatGroupResultBindingImpl;
import com.garrilix.feed.databinding.FragmentFeedHomeBindingImpl;
import com.garrilix.feed.databinding.FragmentLogOutBindingImpl;
import com.garrilix.feed.databinding.FragmentNineLotteryBindingImpl;
import com.garrilix.feed.databinding.FragmentUserSettingBindingImpl;
import com.garrilix.feed.databinding.FragmentWithdrawFeedBindingImpl;
import com.garrilix.feed.databinding.RedAnimLayoutBindingImpl;
import com.garrilix.feed.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.feed.databinding.WithdrawPayTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices 1 to 24 follow the alphabetical order of the layout names. 0 stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYFEEDHOME = 1;

  private static final int LAYOUT_CHATGROUPDIALOGINPUT = 2;

  private static final int LAYOUT_CHATGROUPDIALOGMONEYWITHDRAWTIP = 3;

  private static final int LAYOUT_CHATGROUPDIALOGREDARRIVED = 4;

  private static final int LAYOUT_CHATGROUPDIALOGSHAKEHANDS = 5;

  private static final int LAYOUT_CHATGROUPINPUT = 6;

  private static final int LAYOUT_CHATGROUPLEFTADVIEW = 7;

  private static final int LAYOUT_CHATGROUPLEFTREDENVELOPE = 8;

  private static final int LAYOUT_CHATGROUPLEFTTEXTVIEW = 9;

  private static final int LAYOUT_CHATGROUPMONEY = 10;

  private static final int LAYOUT_CHATGROUPMONEYWITHDRAW = 11;

  private static final int LAYOUT_CHATGROUPRESULTITEM = 12;

  private static final int LAYOUT_CHATGROUPRIGHTTEXTVIEW = 13;

  private static final int LAYOUT_DIALOGWITHDRAWREDRESULT = 14;

  private static final int LAYOUT_FRAGMENTCHATGROUP = 15;

  private static final int LAYOUT_FRAGMENTCHATGROUPRESULT = 16;

  private static final int LAYOUT_FRAGMENTFEEDHOME = 17;

  private static final int LAYOUT_FRAGMENTLOGOUT = 18;

  private static final int LAYOUT_FRAGMENTNINELOTTERY = 19;

  private static final int LAYOUT_FRAGMENTUSERSETTING = 20;

  private static final int LAYOUT_FRAGMENTWITHDRAWFEED = 21;

  private static final int LAYOUT_REDANIMLAYOUT = 22;

  private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 23;

  /**
   * Highest index, equal to the number of layouts and to the capacity given to layoutIdToIndex
   * below.
   */
  private static final int LAYOUT_WITHDRAWPAYTYPE = 24;

  /**
   * Each index constant is put exactly once in the block below, so the table holds 24 entries.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(24);

  static {
    // Keys are layout resource ids from this package's R class; their values are only compared
    // here, never interpreted.
    layoutIdToIndex.put(R.layout.activity_feed_home, LAYOUT_ACTIVITYFEEDHOME);
    layoutIdToIndex.put(R.layout.chat_group_dialog_input, LAYOUT_CHATGROUPDIALOGINPUT);
    layoutIdToIndex.put(R.layout.chat_group_dialog_money_withdraw_tip, LAYOUT_CHATGROUPDIALOGMONEYWITHDRAWTIP);
    layoutIdToIndex.put(R.layout.chat_group_dialog_red_arrived, LAYOUT_CHATGROUPDIALOGREDARRIVED);
    layoutIdToIndex.put(R.layout.chat_group_dialog_shake_hands, LAYOUT_CHATGROUPDIALOGSHAKEHANDS);
    layoutIdToIndex.put(R.layout.chat_group_input, LAYOUT_CHATGROUPINPUT);
    layoutIdToIndex.put(R.layout.chat_group_left_ad_view, LAYOUT_CHATGROUPLEFTADVIEW);
    layoutIdToIndex.put(R.layout.chat_group_left_red_envelope, LAYOUT_CHATGROUPLEFTREDENVELOPE);
    layoutIdToIndex.put(R.layout.chat_group_left_text_view, LAYOUT_CHATGROUPLEFTTEXTVIEW);
    layoutIdToIndex.put(R.layout.chat_group_money, LAYOUT_CHATGROUPMONEY);
    layoutIdToIndex.put(R.layout.chat_group_money_withdraw, LAYOUT_CHATGROUPMONEYWITHDRAW);
    layoutIdToIndex.put(R.layout.chat_group_result_item, LAYOUT_CHATGROUPRESULTITEM);
    layoutIdToIndex.put(R.layout.chat_group_right_text_view, LAYOUT_CHATGROUPRIGHTTEXTVIEW);
    layoutIdToIndex.put(R.layout.dialog_withdraw_red_result, LAYOUT_DIALOGWITHDRAWREDRESULT);
    layoutIdToIndex.put(R.layout.fragment_chat_group, LAYOUT_FRAGMENTCHATGROUP);
    layoutIdToIndex.put(R.layout.fragment_chat_group_result, LAYOUT_FRAGMENTCHATGROUPRESULT);
    layoutIdToIndex.put(R.layout.fragment_feed_home, LAYOUT_FRAGMENTFEEDHOME);
    // Example: R.layout.fragment_log_out is stored with 18, so getDataBinder given that id enters
    // the LAYOUT_FRAGMENTLOGOUT case.
    layoutIdToIndex.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    layoutIdToIndex.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    layoutIdToIndex.put(R.layout.fragment_user_setting, LAYOUT_FRAGMENTUSERSETTING);
    layoutIdToIndex.put(R.layout.fragment_withdraw_feed, LAYOUT_FRAGMENTWITHDRAWFEED);
    layoutIdToIndex.put(R.layout.red_anim_layout, LAYOUT_REDANIMLAYOUT);
    layoutIdToIndex.put(R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
    // Last entry. A new layout needs a constant, a put here, a case in getDataBinder and a tag in
    // InnerLayoutIdLookup, or the lookups stop agreeing.
    layoutIdToIndex.put(R.layout.withdraw_pay_type, LAYOUT_WITHDRAWPAYTYPE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New instances are built on every call, and the capacity of 7 equals the number added.
    // Compared with the com.garrilix.ddhl mapper, this list has com.common.withdraw and
    // com.garrilix.answer where that one has com.common.scan and com.common.setting; the other
    // five entries are the same.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, so the whole block is skipped and the view is never
    // dereferenced.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Read before the switch, so an untagged root throws RuntimeException even when its layout
      // id is known.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Example: the activity_feed_home id gives index 1 and enters this case. A tag of
        // "layout/activity_feed_home_0" builds ActivityFeedHomeBindingImpl, while
        // "layout/fragment_feed_home_0" throws IllegalArgumentException naming the received tag.
        case  LAYOUT_ACTIVITYFEEDHOME: {
          if ("layout/activity_feed_home_0".equals(tag)) {
            return new ActivityFeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_home is invalid. Received: " + tag);
        }
        // This tag differs from the chat_group_input tag checked in case 6, and equals() compares
        // whole strings, so neither case accepts the other's view.
        case  LAYOUT_CHATGROUPDIALOGINPUT: {
          if ("layout/chat_group_dialog_input_0".equals(tag)) {
            return new ChatGroupDialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPDIALOGMONEYWITHDRAWTIP: {
          if ("layout/chat_group_dialog_money_withdraw_tip_0".equals(tag)) {
            return new ChatGroupDialogMoneyWithdrawTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_money_withdraw_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPDIALOGREDARRIVED: {
          if ("layout/chat_group_dialog_red_arrived_0".equals(tag)) {
            return new ChatGroupDialogRedArrivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_red_arrived is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPDIALOGSHAKEHANDS: {
          if ("layout/chat_group_dialog_shake_hands_0".equals(tag)) {
            return new ChatGroupDialogShakeHandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_dialog_shake_hands is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPINPUT: {
          if ("layout/chat_group_input_0".equals(tag)) {
            return new ChatGroupInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPLEFTADVIEW: {
          if ("layout/chat_group_left_ad_view_0".equals(tag)) {
            return new ChatGroupLeftAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_left_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPLEFTREDENVELOPE: {
          if ("layout/chat_group_left_red_envelope_0".equals(tag)) {
            return new ChatGroupLeftRedEnvelopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_left_red_envelope is invalid. Received: " + tag);
        }
        // The left and right text-view layouts (cases 9 and 13) have separate tags and separate
        // binding classes, so a tag from one never builds the other.
        case  LAYOUT_CHATGROUPLEFTTEXTVIEW: {
          if ("layout/chat_group_left_text_view_0".equals(tag)) {
            return new ChatGroupLeftTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_left_text_view is invalid. Received: " + tag);
        }
        // chat_group_money and chat_group_money_withdraw (case 11) share a prefix, but
        // "layout/chat_group_money_withdraw_0" does not equal "layout/chat_group_money_0", so a
        // withdraw view passed with this id throws.
        case  LAYOUT_CHATGROUPMONEY: {
          if ("layout/chat_group_money_0".equals(tag)) {
            return new ChatGroupMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_money is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPMONEYWITHDRAW: {
          if ("layout/chat_group_money_withdraw_0".equals(tag)) {
            return new ChatGroupMoneyWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_money_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPRESULTITEM: {
          if ("layout/chat_group_result_item_0".equals(tag)) {
            return new ChatGroupResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPRIGHTTEXTVIEW: {
          if ("layout/chat_group_right_text_view_0".equals(tag)) {
            return new ChatGroupRightTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_group_right_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWREDRESULT: {
          if ("layout/dialog_withdraw_red_result_0".equals(tag)) {
            return new DialogWithdrawRedResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_red_result is invalid. Received: " + tag);
        }
        // A "layout/fragment_chat_group_result_0" tag also fails here even though it starts with
        // this layout's name; only case 16 accepts it.
        case  LAYOUT_FRAGMENTCHATGROUP: {
          if ("layout/fragment_chat_group_0".equals(tag)) {
            return new FragmentChatGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATGROUPRESULT: {
          if ("layout/fragment_chat_group_result_0".equals(tag)) {
            return new FragmentChatGroupResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_group_result is invalid. Received: " + tag);
        }
        // Index 17. Its tag shares feed_home with case 1 but is a different string, so the
        // activity and fragment roots cannot stand in for each other.
        case  LAYOUT_FRAGMENTFEEDHOME: {
          if ("layout/fragment_feed_home_0".equals(tag)) {
            return new FragmentFeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        // Every case either returns or throws, so no case falls through into the next.
        case  LAYOUT_FRAGMENTNINELOTTERY: {
          if ("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSETTING: {
          if ("layout/fragment_user_setting_0".equals(tag)) {
            return new FragmentUserSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWFEED: {
          if ("layout/fragment_withdraw_feed_0".equals(tag)) {
            return new FragmentWithdrawFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_REDANIMLAYOUT: {
          if ("layout/red_anim_layout_0".equals(tag)) {
            return new RedAnimLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_anim_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLABOUTUSFRAGMENT: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        // Index 24, the last case; each index from 1 to 24 has a case, so no known id leaves the
        // switch.
        case  LAYOUT_WITHDRAWPAYTYPE: {
          if ("layout/withdraw_pay_type_0".equals(tag)) {
            return new WithdrawPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_pay_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdToIndex.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the table lookup, so a null or empty array gives null for any layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and it must be non-null for a known layout; no layout
      // in this table has a case in this switch, so a tagged first view still gives null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without querying the map.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the null check before unboxing turns that
    // into 0 instead of a NullPointerException. Example: "layout/withdraw_pay_type_0" gives the
    // withdraw_pay_type id, while "layout/withdraw_pay_type" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 23 gives "vm" and 25 gives "withdrawWay"; 26 or any negative id gives null, since
    // SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a nested static class, so the name table is filled on the first call to
   * convertBrIdToString rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids run 0 to 25 without gaps, in alphabetical order of name. They belong to this mapper
     * only: "controller" is 4 here but 3 in the com.garrilix.ddhl mapper, so an id from one cannot
     * be passed to the other.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "content");
      sKeys.put(4, "controller");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "index");
      sKeys.put(8, "isOpen");
      sKeys.put(9, "isTransparent");
      sKeys.put(10, "item");
      sKeys.put(11, "mGetMoney");
      sKeys.put(12, "mIsTransparent");
      sKeys.put(13, "mUserMoney");
      sKeys.put(14, "moneyWithdrawOnClick");
      sKeys.put(15, "needVideo");
      sKeys.put(16, "rentCount");
      sKeys.put(17, "resource");
      sKeys.put(18, "seeVideo");
      sKeys.put(19, "sendOnClick");
      sKeys.put(20, "type");
      sKeys.put(21, "userMoney");
      sKeys.put(22, "userRankBean");
      sKeys.put(23, "vm");
      sKeys.put(24, "withdrawOnClick");
      sKeys.put(25, "withdrawWay");
    }
  }

  /**
   * Keys are the same 24 tag strings that getDataBinder compares against, and getLayoutId is the
   * only reader of this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 24, one slot per tag put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is "layout/" followed by the layout name and "_0", the exact form getDataBinder
      // requires; a tag not listed here makes getLayoutId return 0.
      sKeys.put("layout/activity_feed_home_0", com.garrilix.ddhl.R.layout.activity_feed_home);
      sKeys.put("layout/chat_group_dialog_input_0", com.garrilix.ddhl.R.layout.chat_group_dialog_input);
      sKeys.put("layout/chat_group_dialog_money_withdraw_tip_0", com.garrilix.ddhl.R.layout.chat_group_dialog_money_withdraw_tip);
      sKeys.put("layout/chat_group_dialog_red_arrived_0", com.garrilix.ddhl.R.layout.chat_group_dialog_red_arrived);
      sKeys.put("layout/chat_group_dialog_shake_hands_0", com.garrilix.ddhl.R.layout.chat_group_dialog_shake_hands);
      sKeys.put("layout/chat_group_input_0", com.garrilix.ddhl.R.layout.chat_group_input);
      sKeys.put("layout/chat_group_left_ad_view_0", com.garrilix.ddhl.R.layout.chat_group_left_ad_view);
      sKeys.put("layout/chat_group_left_red_envelope_0", com.garrilix.ddhl.R.layout.chat_group_left_red_envelope);
      sKeys.put("layout/chat_group_left_text_view_0", com.garrilix.ddhl.R.layout.chat_group_left_text_view);
      sKeys.put("layout/chat_group_money_0", com.garrilix.ddhl.R.layout.chat_group_money);
      sKeys.put("layout/chat_group_money_withdraw_0", com.garrilix.ddhl.R.layout.chat_group_money_withdraw);
      sKeys.put("layout/chat_group_result_item_0", com.garrilix.ddhl.R.layout.chat_group_result_item);
      sKeys.put("layout/chat_group_right_text_view_0", com.garrilix.ddhl.R.layout.chat_group_right_text_view);
      sKeys.put("layout/dialog_withdraw_red_result_0", com.garrilix.ddhl.R.layout.dialog_withdraw_red_result);
      sKeys.put("layout/fragment_chat_group_0", com.garrilix.ddhl.R.layout.fragment_chat_group);
      sKeys.put("layout/fragment_chat_group_result_0", com.garrilix.ddhl.R.layout.fragment_chat_group_result);
      sKeys.put("layout/fragment_feed_home_0", com.garrilix.ddhl.R.layout.fragment_feed_home);
      sKeys.put("layout/fragment_log_out_0", com.garrilix.ddhl.R.layout.fragment_log_out);
      sKeys.put("layout/fragment_nine_lottery_0", com.garrilix.ddhl.R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_user_setting_0", com.garrilix.ddhl.R.layout.fragment_user_setting);
      sKeys.put("layout/fragment_withdraw_feed_0", com.garrilix.ddhl.R.layout.fragment_withdraw_feed);
      sKeys.put("layout/red_anim_layout_0", com.garrilix.ddhl.R.layout.red_anim_layout);
      sKeys.put("layout/tool_about_us_fragment_0", com.garrilix.ddhl.R.layout.tool_about_us_fragment);
      sKeys.put("layout/withdraw_pay_type_0", com.garrilix.ddhl.R.layout.withdraw_pay_type);
    }
  }
}
