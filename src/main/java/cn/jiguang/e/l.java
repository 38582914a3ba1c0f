/*
 * Finds services in other installed packages that answer the action named by JCoreInterface.a_3,
 * and starts a background thread that runs m. The static block builds the string table z once,
 * when the class loads, and every log call and several lookups read it by index. access$2300
 * queries the package manager and filters each match by its flags, by excluding the package in
 * cn.jiguang.b.a_2.c_3, and by the per-package test a(PackageManager, String). The result is a
 * list of ComponentNames. The method a(Context, long) only launches m with its arguments.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.d;

import java.util.ArrayList;
import java.util.List;

public final class l
{
  /**
   * Filled by the static block. Code below reads entries by fixed index, so reordering entries
   * changes every log message and lookup that uses them.
   */
  static final String[] z;

  static
  {
    // Stored strings are XOR-ed with a repeating five-value key
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    // Each entry is restored on its own, and the key position restarts at 0 for every string.
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        // The key cycles every five characters; for example, character 7 gives 7 % 5 = 2, so it
        // uses key 2.
        switch (i % 5)
        {
        case 0:
          key = 46;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 32;
          break;
        default:
          key = 60;
          break;
        }
        // XOR with the same key undoes itself, so applying it to a stored char gives back the
        // original char.
        chars[i] = (char) (key ^ chars[i]);
      }
      // intern() makes equal restored strings share one instance.
      decoded[index] = new String(chars).intern();
    }
    z = decoded;
  }

  // Collects exported, enabled services of other packages that answer the shared action and pass the checks below
  static List access$2300(Context paramContext)
  {
    d.c(z[2], z[13]);
    List<ComponentName> list;
    // A null context gives null, not an empty list.
    if (paramContext == null)
    {
      d.g(z[2], z[11]);
      list = null;
    }
    else
    {
      list = new ArrayList<>();
      PackageManager packageManager = paramContext.getPackageManager();
      Intent intent = new Intent();
      intent.setAction(JCoreInterface.a_3);
      List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
      // A null or empty query result also gives null, while an empty list means matches existed
      // but none passed the filter.
      if (services != null && services.size() != 0)
      {
        for (int i = 0; i < services.size(); i++)
        {
          ServiceInfo serviceInfo = services.get(i).serviceInfo;
          String name = serviceInfo.name;
          String packageName = serviceInfo.packageName;
          // Each service that passes adds one ComponentName, so two qualifying services in one
          // package give two entries.
          if (name != null && packageName != null && !TextUtils.isEmpty(name)
              && !TextUtils.isEmpty(packageName) && serviceInfo.exported && serviceInfo.enabled
              && !cn.jiguang.b.a_2.c_3.equals(packageName) && a(packageManager, packageName))
          {
            d.c(z[2], z[12] + packageName + "" + name + "");
            list.add(new ComponentName(packageName, name));
          }
        }
      }
      else
      {
        list = null;
      }
    }
    return list;
  }

  /**
   * Returns at once after starting the thread. An OutOfMemoryError while creating or starting the
   * thread is caught and only logged, so the caller sees no error.
   */
  public static void a(Context paramContext, long paramLong)
  {
    try
    {
      d.c(z[2], z[14]);
      new Thread(new m(paramLong, paramContext)).start();
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      d.g(z[2], z[15]);
    }
  }

  // Checks the package's permission, its 24-character meta-data value and the presence of the expected service
  private static boolean a(PackageManager paramPackageManager, String paramString)
  {
    // Starts true, but every path other than the inner return sets it to false.
    boolean result = true;
    if (paramPackageManager != null && !TextUtils.isEmpty(paramString))
    {
      try
      {
        // checkPermission returns 0 (PERMISSION_GRANTED) when the package holds the permission
        // formed by appending z[6] to its own package name.
        int permission = paramPackageManager.checkPermission(paramString + z[6], paramString);
        // 128 is PackageManager.GET_META_DATA, without which metaData would not be filled.
        ApplicationInfo applicationInfo = paramPackageManager.getApplicationInfo(paramString, 128);
        if (applicationInfo != null && applicationInfo.metaData != null)
        {
          String metaValue = applicationInfo.metaData.getString(z[8]);
          Intent intent = new Intent();
          // An explicit intent for class z[4] inside that package; a non-empty query result shows
          // that the service is declared there.
          intent.setClassName(paramString, z[4]);
          List<ResolveInfo> services = paramPackageManager.queryIntentServices(intent, 0);
          d.e(z[2], z[7] + permission + z[9] + metaValue + z[3]
              + (services == null ? (Object) z[5] : (Object) Integer.valueOf(services.size())));
          // All five conditions must hold; for example, a meta-data value of 23 or 25 characters
          // fails even when the permission and service are present.
          if (permission == 0 && services != null && services.size() != 0 && !TextUtils.isEmpty(metaValue)
              && metaValue.length() == 24)
            return result;
        }
        result = false;
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        // getApplicationInfo throws this when the package is not installed, and the package is
        // then rejected.
        d.g(z[2], z[0] + paramString);
        result = false;
      }
      catch (Exception localException)
      {
        d.g(z[2], z[1] + localException);
        result = false;
      }
    }
    else
    {
      // A null manager or an empty package name is rejected without any lookup.
      d.c(z[2], z[10]);
      result = false;
    }
    return result;
  }
}
