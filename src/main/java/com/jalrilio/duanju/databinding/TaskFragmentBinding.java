/*
 * Holds typed references to the views of the task_fragment layout so callers can reach each one
 * without doing their own lookups. A caller gets an instance from an inflate overload, which
 * inflates R.layout.task_fragment and passes the result to bind, or by calling bind directly on a
 * view that is already inflated. bind resolves twenty-six children by id in a fixed order and
 * wraps the seven-day child in its own LayoutTaskSevenDayBinding. Only then does it call the
 * constructor. A missing id ends in a NullPointerException, never in a partly filled object. All
 * fields are final and set once, so the references stay tied to the one view tree that was bound.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.hjq.widget.layout.WrapRecyclerView;

/**
 * Implements ViewBinding so that code knowing only that interface can still call getRoot; every
 * field besides rootView is a child that bind requires.
 */
public final class TaskFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to ConstraintLayout, so the
   * layout's root must stay that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton apbCheckin;

  @NonNull
  public final AppCompatButton btnWatchTaskAction;

  @NonNull
  public final ShapeView ivTopBg;

  @NonNull
  public final LinearLayout llCheckinBottomContainer;

  @NonNull
  public final LinearLayout llCoinArea;

  @NonNull
  public final LinearLayout llExchangeStore;

  @NonNull
  public final LinearLayout llNormalTaskTopContainer;

  @NonNull
  public final LinearLayout llSevenDayBottomContainer;

  /**
   * Not a view but the nested binding built in bind from the ll_seven_day_container child; that
   * child's own views are reached through this object.
   */
  @NonNull
  public final LayoutTaskSevenDayBinding llSevenDayContainer;

  @NonNull
  public final LinearLayout llSevenDayTopContainer;

  @NonNull
  public final LinearLayout llWatchTaskContainer;

  /**
   * First of three WrapRecyclerView fields; each is matched by its own id, so the three are
   * distinct views even though their types agree.
   */
  @NonNull
  public final WrapRecyclerView recyclerTask;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final WrapRecyclerView recyclerWatchTask;

  /**
   * Typed as a plain RecyclerView, unlike the three fields above; if the layout changes this
   * view's class, it must remain a RecyclerView or the lookup in bind fails its cast.
   */
  @NonNull
  public final RecyclerView rvAdProgress;

  @NonNull
  public final ShapeLinearLayout sllCheckinContainer;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final LinearLayout stvRules;

  @NonNull
  public final TitleBar tbTask;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvMinecoin;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvWatchTaskHeaderSubtitle;

  @NonNull
  public final TextView tvWatchTaskHeaderTitle;

  @NonNull
  public final View vWatchDivider;

  /**
   * Stores the views as given, without checking them; only bind guarantees that each argument was
   * found, so a caller building one by hand must supply non-null views from the same tree.
   */
  public TaskFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton apbCheckin, @NonNull AppCompatButton btnWatchTaskAction,
      @NonNull ShapeView ivTopBg, @NonNull LinearLayout llCheckinBottomContainer,
      @NonNull LinearLayout llCoinArea, @NonNull LinearLayout llExchangeStore,
      @NonNull LinearLayout llNormalTaskTopContainer,
      @NonNull LinearLayout llSevenDayBottomContainer,
      @NonNull LayoutTaskSevenDayBinding llSevenDayContainer,
      @NonNull LinearLayout llSevenDayTopContainer, @NonNull LinearLayout llWatchTaskContainer,
      @NonNull WrapRecyclerView recyclerTask, @NonNull WrapRecyclerView recyclerView,
      @NonNull WrapRecyclerView recyclerWatchTask, @NonNull RecyclerView rvAdProgress,
      @NonNull ShapeLinearLayout sllCheckinContainer, @NonNull StatusLayout statusLayout,
      @NonNull LinearLayout stvRules, @NonNull TitleBar tbTask, @NonNull TextView tvCoin,
      @NonNull TextView tvDays, @NonNull TextView tvMinecoin, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvWatchTaskHeaderSubtitle, @NonNull TextView tvWatchTaskHeaderTitle,
      @NonNull View vWatchDivider) {
    this.rootView = rootView;
    this.apbCheckin = apbCheckin;
    this.btnWatchTaskAction = btnWatchTaskAction;
    this.ivTopBg = ivTopBg;
    this.llCheckinBottomContainer = llCheckinBottomContainer;
    this.llCoinArea = llCoinArea;
    this.llExchangeStore = llExchangeStore;
    this.llNormalTaskTopContainer = llNormalTaskTopContainer;
    this.llSevenDayBottomContainer = llSevenDayBottomContainer;
    this.llSevenDayContainer = llSevenDayContainer;
    this.llSevenDayTopContainer = llSevenDayTopContainer;
    this.llWatchTaskContainer = llWatchTaskContainer;
    this.recyclerTask = recyclerTask;
    this.recyclerView = recyclerView;
    this.recyclerWatchTask = recyclerWatchTask;
    this.rvAdProgress = rvAdProgress;
    this.sllCheckinContainer = sllCheckinContainer;
    this.statusLayout = statusLayout;
    this.stvRules = stvRules;
    this.tbTask = tbTask;
    this.tvCoin = tvCoin;
    this.tvDays = tvDays;
    this.tvMinecoin = tvMinecoin;
    this.tvTaskTitle = tvTaskTitle;
    this.tvWatchTaskHeaderSubtitle = tvWatchTaskHeaderSubtitle;
    this.tvWatchTaskHeaderTitle = tvWatchTaskHeaderTitle;
    this.vWatchDivider = vWatchDivider;
  }

  /**
   * Returns the top view typed as plain View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers can use layout-specific
   * methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while keeping the attach step separate, so bind receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.task_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because with null the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id holding the id that was not found; for example, if tv_days is
    // absent, every earlier lookup succeeded and id equals R.id.tv_days.
    missingId: {
      id = R.id.apb_checkin;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches; the result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException here.
      AppCompatButton apbCheckin = ViewBindings.findChildViewById(rootView, id);
      if (apbCheckin == null) {
        break missingId;
      }

      id = R.id.btn_watch_task_action;
      AppCompatButton btnWatchTaskAction = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchTaskAction == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ShapeView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_checkin_bottom_container;
      LinearLayout llCheckinBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckinBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_coin_area;
      LinearLayout llCoinArea = ViewBindings.findChildViewById(rootView, id);
      if (llCoinArea == null) {
        break missingId;
      }

      id = R.id.ll_exchange_store;
      LinearLayout llExchangeStore = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeStore == null) {
        break missingId;
      }

      id = R.id.ll_normal_task_top_container;
      LinearLayout llNormalTaskTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNormalTaskTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_seven_day_bottom_container;
      LinearLayout llSevenDayBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSevenDayBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_seven_day_container;
      // Looked up as a plain View because it is the root of a nested layout that gets its own
      // binding on the next line.
      View llSevenDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSevenDayContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested binding is created even when a later id
      // turns out to be missing and the whole bind then throws.
      LayoutTaskSevenDayBinding binding_llSevenDayContainer = LayoutTaskSevenDayBinding.bind(llSevenDayContainer);

      id = R.id.ll_seven_day_top_container;
      LinearLayout llSevenDayTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSevenDayTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_watch_task_container;
      LinearLayout llWatchTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWatchTaskContainer == null) {
        break missingId;
      }

      id = R.id.recycler_task;
      WrapRecyclerView recyclerTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTask == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_watch_task;
      WrapRecyclerView recyclerWatchTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWatchTask == null) {
        break missingId;
      }

      id = R.id.rv_ad_progress;
      RecyclerView rvAdProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvAdProgress == null) {
        break missingId;
      }

      id = R.id.sll_checkin_container;
      ShapeLinearLayout sllCheckinContainer = ViewBindings.findChildViewById(rootView, id);
      if (sllCheckinContainer == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.stv_rules;
      LinearLayout stvRules = ViewBindings.findChildViewById(rootView, id);
      if (stvRules == null) {
        break missingId;
      }

      id = R.id.tb_task;
      TitleBar tbTask = ViewBindings.findChildViewById(rootView, id);
      if (tbTask == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_minecoin;
      TextView tvMinecoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMinecoin == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_task_header_subtitle;
      TextView tvWatchTaskHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTaskHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_task_header_title;
      TextView tvWatchTaskHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTaskHeaderTitle == null) {
        break missingId;
      }

      id = R.id.v_watch_divider;
      View vWatchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWatchDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed; the cast makes the root's type a
      // precondition of bind, and a root of another class throws ClassCastException.
      return new TaskFragmentBinding((ConstraintLayout) rootView, apbCheckin, btnWatchTaskAction,
          ivTopBg, llCheckinBottomContainer, llCoinArea, llExchangeStore, llNormalTaskTopContainer,
          llSevenDayBottomContainer, binding_llSevenDayContainer, llSevenDayTopContainer,
          llWatchTaskContainer, recyclerTask, recyclerView, recyclerWatchTask, rvAdProgress,
          sllCheckinContainer, statusLayout, stvRules, tbTask, tvCoin, tvDays, tvMinecoin,
          tvTaskTitle, tvWatchTaskHeaderSubtitle, tvWatchTaskHeaderTitle, vWatchDivider);
    }
    // Turns the numeric id into its full resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text StringDecoder.decode returns for 9305 followed by that name; the
    // type is NullPointerException even though nothing was dereferenced.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
