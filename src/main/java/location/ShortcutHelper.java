/*
 * Maintains up to four dynamic launcher shortcuts, one per user, each with the id "chat_" plus the
 * user's id. buildShortcut creates a shortcut with a resource icon and stores the photo URL in its
 * extras. updateShortcuts2 publishes the list and then calls loadShortcutIcon, which fetches a
 * circular photo through Glide and replaces the shortcut in place. updateShortcuts2 also reuses
 * unchanged shortcuts, disables those no longer listed, and clears everything when the user list
 * is empty. reportShortcutUsed finds a shortcut by the same id scheme.
 */
package location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.MainNavigationEnum;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShortcutHelper {

    private static ShortcutInfo buildShortcut(Context context, EncounterUserEntity user, int index) {
        Intent userProfile = UserProfileActivity.newIntent(context, user.getId());
        userProfile.setAction("android.intent.action.VIEW");
        // The intents are launched as a stack: the favorites screen sits under the profile.
        // Shortcut intents need an action, which is why both get VIEW.
        Intent backIntent = MainActivity.newIntent(context, MainNavigationEnum.FAVORITES);
        backIntent.setAction("android.intent.action.VIEW");
        PersistableBundle persistableBundle = new PersistableBundle();
        if (user.getProfilePhotoUrl() != null) {
            // The URL is kept in the extras so later updates can compare it and reload the icon.
            persistableBundle.putString("thumbnail_url", user.getProfilePhotoUrl());
        }
        String label = user.getDisplayName();
        if (label == null || label.isEmpty()) {
            // A null or empty name becomes "-", because ShortcutInfo.Builder rejects empty labels.
            label = "-";
        }

        // The id built here is what reportShortcutUsed and updateShortcuts2 match on.
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, "chat_" + user.getId())
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, 2131231088))
                .setIntents(new Intent[]{backIntent, userProfile})
                .setExtras(persistableBundle)
                .setRank(index)
                .build();


        return shortcutInfo;
    }

    private static void loadShortcutIcon(Context context, ShortcutInfo shortcutInfo, String photoUrl) {
        // Runs asynchronously. When the circle-cropped bitmap arrives, it rebuilds the shortcut
        // with the same id, labels, intents, extras and rank but a bitmap icon. updateShortcuts
        // changes only shortcuts already published under that id.
        Glide.with(context)
                .asBitmap()
                .load(photoUrl)
                .apply(new RequestOptions().transform(new CropCircleTransformation()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                            List<ShortcutInfo> shortcuts = (List<ShortcutInfo>) Arrays.asList(new ShortcutInfo.Builder(context, shortcutInfo.getId())
                                    .setShortLabel(shortcutInfo.getShortLabel())
                                    .setLongLabel(shortcutInfo.getLongLabel())
                                    .setIcon(Icon.createWithBitmap(resource))
                                    .setIntents(shortcutInfo.getIntents())
                                    .setExtras(shortcutInfo.getExtras())
                                    .setRank(shortcutInfo.getRank())
                                    .build());
                            shortcutManager.updateShortcuts(shortcuts);
                        }
                    }

                });
    }

    public static void reportShortcutUsed(Context context, long userId) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
        for (ShortcutInfo dynamicShortcut : dynamicShortcuts) {
            // Stops at the first matching id. If there is no match, nothing is reported.
            if (dynamicShortcut.getId().equals("chat_" + userId)) {
                shortcutManager.reportShortcutUsed(dynamicShortcut.getId());
                break;
            }
        }
    }

    public static void updateShortcuts2(Context context, List<EncounterUserEntity> users) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        // When the list is empty, every dynamic shortcut is removed and its id disabled, which
        // also disables any pinned copies. If both lists are empty, nothing happens.
        if (users.isEmpty() && !shortcutManager.getDynamicShortcuts().isEmpty()) {
            List<String> shortcutIds = new ArrayList<>();
            for (ShortcutInfo shortcut : shortcutManager.getDynamicShortcuts()) {
                shortcutIds.add(shortcut.getId());
            }
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.disableShortcuts(shortcutIds);
        } else if (!users.isEmpty()) {
            // At most the first four users are used. For example, six users give four shortcuts
            // and two users give two.
            int taken = users.size() < 4 ? users.size() : 4;
            List<EncounterUserEntity> userList = users.subList(0, taken);

            List<ShortcutInfo> shortcutInfoList = shortcutManager.getDynamicShortcuts();

            List<ShortcutInfo> shortcutsList = new ArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                ShortcutInfo shortcutInfo1 = null;

                for (int ii = 0; ii < shortcutInfoList.size(); ii++) {
                    if (("chat_" + userList.get(i).getId()).equals(shortcutInfoList.get(ii).getId())) {
                        shortcutInfo1 = shortcutInfoList.get(ii);
                        break;
                    }
                }
                if (shortcutInfo1 != null) {
                    // nameEquals is true when the stored label differs from the current display
                    // name.
                    boolean nameEquals = !shortcutInfo1.getShortLabel().equals(userList.get(i).getDisplayName());
                    PersistableBundle persistableBundle;
                    persistableBundle = shortcutInfo1.getExtras();
                    // photoUrlEquals starts true and becomes false only when the stored URL
                    // matches the user's non-null current URL. So the shortcut is rebuilt if the
                    // photo changed, no URL is stored, or the name changed. Otherwise the existing
                    // shortcut is reused, keeping its earlier rank.
                    boolean photoUrlEquals = true;
                    if (persistableBundle != null && (persistableBundle.containsKey("thumbnail_url"))) {
                        String photoUrl = persistableBundle.getString("thumbnail_url");
                        if (userList.get(i).getProfilePhotoUrl() != null && photoUrl.equals(userList.get(i).getProfilePhotoUrl())) {
                            photoUrlEquals = false;
                        }
                    }
                    if (photoUrlEquals || nameEquals) {
                        ShortcutInfo shortcutInfo = buildShortcut(context, userList.get(i), i);
                        shortcutsList.add(shortcutInfo);
                    } else {
                        shortcutsList.add(shortcutInfo1);
                    }
                } else {
                    ShortcutInfo shortcutInfo = buildShortcut(context, userList.get(i), i);
                    shortcutsList.add(shortcutInfo);
                }
            }
            // Replaces the whole dynamic set with this list, in this order.
            shortcutManager.setDynamicShortcuts(shortcutsList);
            // Every shortcut with a URL gets its icon reloaded, reused ones included.
            for (ShortcutInfo sh : shortcutsList) {
                PersistableBundle persistableBundle = sh.getExtras();

                if (persistableBundle != null && persistableBundle.containsKey("thumbnail_url")) {
                    String photoUrl = persistableBundle.getString("thumbnail_url");
                    loadShortcutIcon(context, sh, photoUrl);
                }
            }

            // Ids that were published before but are missing from the new list get disabled. For
            // example, old {chat_1, chat_2} and new {chat_2, chat_3} disables chat_1.
            List<String> shortcutsToRemove = new ArrayList<>();
            for (int i = 0; i < shortcutInfoList.size(); i++) {
                boolean contains = false;
                for (int j = 0; j < shortcutsList.size(); j++) {
                    if (shortcutsList.get(j).getId().equals(shortcutInfoList.get(i).getId())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    shortcutsToRemove.add(shortcutInfoList.get(i).getId());
                }
            }
            shortcutManager.disableShortcuts(shortcutsToRemove);
        }
    }


}
