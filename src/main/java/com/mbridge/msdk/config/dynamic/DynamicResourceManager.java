/*
 * Process-wide singleton that turns string attribute values into Android values: pixel sizes,
 * colour ints, resource IDs, reflected int fields and combined gravity flags. It also holds keyed
 * tables of DynamicConstant values and hands layout text to DynamicLayoutInflater. Its shared
 * state is the Context captured once in the constructor, the constants map built during
 * construction, and a softly held second map built on first demand. Every Context-dependent method
 * returns 0 or null when that Context is null. Several parsers swallow their exceptions and return
 * 0, so callers cannot tell a failed parse from a real zero.
 */
package com.mbridge.msdk.config.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.config.dynamic.utils.DynamicConstant;
import com.mbridge.msdk.dycreator.utils.DisplayUtils;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;

import evbelor.vfito.LogBuilder2;

public class DynamicResourceManager {

   /**
    * Set once in the constructor and never reassigned; if SdkController had no Context at the
    * first getInstance call, it stays null for the life of the process and the guarded methods
    * below return their fallback.
    */
   private Context context;
   /**
    * volatile so the double-checked locking in getInstance cannot publish a half-built manager to
    * another thread.
    */
   private volatile static DynamicResourceManager instance = null;
   /**
    * Filled by populateConstants during construction and handed out as-is by getConstants.
    */
   private HashMap<String, DynamicConstant> constants;

   private DynamicResourceManager() {
      this.context = SdkController.getInstance().getContext();
      // Runs before the instance is assigned in getInstance, so getConstants never sees a null
      // map.
      this.populateConstants();
   }

   public static DynamicResourceManager getInstance() {
      // The unlocked check keeps the usual path free of locking; the second check inside the lock
      // stops two threads that both saw null from each building a manager.
      if(instance == null) {
         synchronized(DynamicResourceManager.class) {
            if(instance == null) {
               instance = new DynamicResourceManager();
            }
         }
      }

      return instance;
   }

   /**
    * Builds the attribute-key table with 82 puts; keys come from StringDecoder, and if two decoded
    * keys were equal the later put would replace the earlier one, so the map holds at most 82
    * entries.
    */
   private void populateConstants() {
      this.constants = new HashMap();
      this.constants.put(StringDecoder.decode(745), DynamicConstant.a);
      this.constants.put(StringDecoder.decode(7359), DynamicConstant.b);
      this.constants.put(StringDecoder.decode(7389), DynamicConstant.c);
      this.constants.put(StringDecoder.decode(57486), DynamicConstant.d);
      this.constants.put(StringDecoder.decode(16026), DynamicConstant.e);
      this.constants.put(StringDecoder.decode(35256), DynamicConstant.f);
      this.constants.put(StringDecoder.decode(35255), DynamicConstant.g);
      this.constants.put(StringDecoder.decode(35261), DynamicConstant.h);
      this.constants.put(StringDecoder.decode(35254), DynamicConstant.i);
      this.constants.put(StringDecoder.decode(56954), DynamicConstant.j);
      this.constants.put(StringDecoder.decode(56955), DynamicConstant.k);
      this.constants.put(StringDecoder.decode(57487), DynamicConstant.l);
      this.constants.put(StringDecoder.decode(57488), DynamicConstant.m);
      this.constants.put(StringDecoder.decode(57489), DynamicConstant.n);
      this.constants.put(StringDecoder.decode(57490), DynamicConstant.o);
      this.constants.put(StringDecoder.decode(57491), DynamicConstant.p);
      this.constants.put(StringDecoder.decode(57492), DynamicConstant.q);
      this.constants.put(StringDecoder.decode(57493), DynamicConstant.r);
      this.constants.put(StringDecoder.decode(7356), DynamicConstant.s);
      this.constants.put(StringDecoder.decode(2952), DynamicConstant.t);
      this.constants.put(StringDecoder.decode(8553), DynamicConstant.u);
      this.constants.put(StringDecoder.decode(8554), DynamicConstant.v);
      this.constants.put(StringDecoder.decode(14311), DynamicConstant.w);
      this.constants.put(StringDecoder.decode(582), DynamicConstant.x);
      this.constants.put(StringDecoder.decode(1607), DynamicConstant.z);
      this.constants.put(StringDecoder.decode(877), DynamicConstant.B);
      this.constants.put(StringDecoder.decode(8698), DynamicConstant.C);
      this.constants.put(StringDecoder.decode(8695), DynamicConstant.D);
      this.constants.put(StringDecoder.decode(8697), DynamicConstant.E);
      this.constants.put(StringDecoder.decode(8689), DynamicConstant.F);
      this.constants.put(StringDecoder.decode(38282), DynamicConstant.G);
      this.constants.put(StringDecoder.decode(8690), DynamicConstant.H);
      this.constants.put(StringDecoder.decode(27274), DynamicConstant.I);
      this.constants.put(StringDecoder.decode(35009), DynamicConstant.J);
      this.constants.put(StringDecoder.decode(57494), DynamicConstant.K);
      this.constants.put(StringDecoder.decode(38277), DynamicConstant.L);
      this.constants.put(StringDecoder.decode(38278), DynamicConstant.M);
      this.constants.put(StringDecoder.decode(57495), DynamicConstant.N);
      this.constants.put(StringDecoder.decode(57496), DynamicConstant.O);
      this.constants.put(StringDecoder.decode(38281), DynamicConstant.Q);
      this.constants.put(StringDecoder.decode(57497), DynamicConstant.R);
      this.constants.put(StringDecoder.decode(57498), DynamicConstant.S);
      this.constants.put(StringDecoder.decode(57499), DynamicConstant.T);
      this.constants.put(StringDecoder.decode(57500), DynamicConstant.U);
      this.constants.put(StringDecoder.decode(17604), DynamicConstant.X);
      this.constants.put(StringDecoder.decode(57501), DynamicConstant.Y);
      this.constants.put(StringDecoder.decode(57502), DynamicConstant.Z);
      this.constants.put(StringDecoder.decode(57503), DynamicConstant.a0);
      this.constants.put(StringDecoder.decode(57504), DynamicConstant.b0);
      this.constants.put(StringDecoder.decode(57505), DynamicConstant.c0);
      this.constants.put(StringDecoder.decode(57506), DynamicConstant.d0);
      this.constants.put(StringDecoder.decode(568), DynamicConstant.e0);
      this.constants.put(StringDecoder.decode(571), DynamicConstant.f0);
      this.constants.put(StringDecoder.decode(57507), DynamicConstant.g0);
      this.constants.put(StringDecoder.decode(57508), DynamicConstant.h0);
      this.constants.put(StringDecoder.decode(57509), DynamicConstant.i0);
      this.constants.put(StringDecoder.decode(57510), DynamicConstant.j0);
      this.constants.put(StringDecoder.decode(57511), DynamicConstant.k0);
      this.constants.put(StringDecoder.decode(57512), DynamicConstant.l0);
      this.constants.put(StringDecoder.decode(57513), DynamicConstant.m0);
      this.constants.put(StringDecoder.decode(57514), DynamicConstant.n0);
      this.constants.put(StringDecoder.decode(57515), DynamicConstant.o0);
      this.constants.put(StringDecoder.decode(57516), DynamicConstant.p0);
      this.constants.put(StringDecoder.decode(57517), DynamicConstant.s0);
      this.constants.put(StringDecoder.decode(57518), DynamicConstant.t0);
      this.constants.put(StringDecoder.decode(57519), DynamicConstant.u0);
      this.constants.put(StringDecoder.decode(57520), DynamicConstant.v0);
      this.constants.put(StringDecoder.decode(57521), DynamicConstant.w0);
      this.constants.put(StringDecoder.decode(57522), DynamicConstant.x0);
      this.constants.put(StringDecoder.decode(57523), DynamicConstant.y0);
      this.constants.put(StringDecoder.decode(5418), DynamicConstant.z0);
      this.constants.put(StringDecoder.decode(57524), DynamicConstant.A0);
      this.constants.put(StringDecoder.decode(57525), DynamicConstant.B0);
      this.constants.put(StringDecoder.decode(57526), DynamicConstant.C0);
      this.constants.put(StringDecoder.decode(57527), DynamicConstant.D0);
      this.constants.put(StringDecoder.decode(12164), DynamicConstant.E0);
      this.constants.put(StringDecoder.decode(57528), DynamicConstant.F0);
      this.constants.put(StringDecoder.decode(57529), DynamicConstant.G0);
      this.constants.put(StringDecoder.decode(12247), DynamicConstant.y);
      this.constants.put(StringDecoder.decode(3537), DynamicConstant.m2);
      this.constants.put(StringDecoder.decode(24701), DynamicConstant.n2);
      this.constants.put(StringDecoder.decode(57530), DynamicConstant.o2);
   }

   /**
    * Returns a plain integer unchanged, e.g. "12" gives 12; only when Integer.parseInt fails does
    * it look for a unit suffix, parse the text before it and scale the number for the first
    * suffix.
    */
   public int parseSize(String value) {
      int size;
      try {
         size = Integer.parseInt(value);
         return size;
      } catch (Exception e) {
         // the number ends where the first unit suffix begins
         int unitIndex = value.indexOf(StringDecoder.decode(5306));
         // The second suffix is tried only when the first is absent, so if both occur the first
         // suffix's position marks the end of the number.
         if(unitIndex == -1) {
            unitIndex = value.indexOf(StringDecoder.decode(38));
         }

         // If neither suffix occurs, unitIndex is -1 and substring throws
         // StringIndexOutOfBoundsException; being inside the catch block it reaches the caller
         // instead of becoming 0. A null value ends the same way, with a NullPointerException from
         // indexOf.
         size = Integer.parseInt(value.substring(0, unitIndex));
         if(value.contains(StringDecoder.decode(5306))) {
            // Only the first suffix converts through DisplayUtils.dipToPx with the captured
            // Context; the second suffix leaves the number as parsed, e.g. 8 followed by it
            // returns 8.
            size = DisplayUtils.dipToPx(this.context, size);
         } else if(value.contains(StringDecoder.decode(38))) {
            ;
         }

         return size;
      }
   }

   /**
    * Resolves an int by reflection: builds a class name under the SDK's package, creates an
    * instance of that class and reads a declared field named in value, returning 0 when the
    * Context is null or a reflective step fails.
    */
   public int getStaticIntField(String value) {
      if(this.context != null) {
         String customPackage = SdkController.getInstance().getPackageName();
         String basePackage = customPackage;
         if(TextUtils.isEmpty(customPackage)) {
            basePackage = this.context.getPackageName();
         }

         // The package is SdkController's package name when set, otherwise the Context's own; the
         // builder from LogBuilder2.newBuilder starts from it plus a decoded piece.
         StringBuilder className = LogBuilder2.newBuilder(basePackage, StringDecoder.decode(57556));
         // value must split into at least three tokens: token 1 completes the class name, token 2
         // names the field, token 0 is not used. Too few tokens for parts[1] throws before the
         // try; a missing parts[2] is caught and yields 0.
         String[] parts = value.split(StringDecoder.decode(1730));
         className.append(parts[1]);

         try {
            Class<?> fieldOwner = Class.forName(className.toString());
            // newInstance needs an accessible no-argument constructor; field.get reads through
            // this instance, and a field that does not box to Integer throws ClassCastException,
            // which is caught and gives 0.
            Object target = fieldOwner.newInstance();
            Field field = fieldOwner.getDeclaredField(parts[2]);
            field.setAccessible(true);
            int fieldValue = ((Integer)field.get(target)).intValue();
            return fieldValue;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return 0;
   }

   /**
    * Looks up a resource id by type and name in the SDK's package, which is SdkController's
    * package name when set and otherwise the captured Context's package.
    */
   public int getResId(String type, String name) {
      if(this.context != null) {
         try {
            // Resources come from SdkController's current Context while the guard above checks the
            // Context captured at construction, so both must be present.
            Context context = SdkController.getInstance().getContext();
            String customPackage = SdkController.getInstance().getPackageName();
            String packageName = customPackage;
            if(TextUtils.isEmpty(customPackage)) {
               packageName = this.context.getPackageName();
            }

            // getIdentifier returns 0 when nothing matches, the same value as the failure path.
            return context.getResources().getIdentifier(name, type, packageName);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return 0;
   }

   /**
    * Turns a colour reference into a colour int only when it starts with a decoded prefix; null,
    * empty or other strings give 0.
    */
   public int getColorRes(String colorRef) {
      if(TextUtils.isEmpty(colorRef)) {
         return 0;
      } else if(colorRef.startsWith(StringDecoder.decode(15490))) {
         // Drops a fixed seven leading characters, taking the rest as the colour resource name.
         String colorName = colorRef.substring(7);
         if(this.context != null) {
            try {
               // An unknown name gives id 0, which getColor rejects with an exception; that is
               // caught and 0 returned, and 0 is also the int of a fully transparent colour, so
               // callers cannot tell the two apart.
               return this.context.getResources().getColor(this.getResId(StringDecoder.decode(7293), colorName));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return 0;
      } else {
         return 0;
      }
   }

   /**
    * Parses a literal colour; only strings starting with a decoded prefix reach Color.parseColor,
    * and anything else, including null or empty, returns 0.
    */
   public int parseColorValue(String definePxColor) {
      try {
         if(TextUtils.isEmpty(definePxColor)) {
            return 0;
         } else if(definePxColor.startsWith(StringDecoder.decode(892))) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read; the catch
            // logs the message and the method falls through to 0.
            return Color.parseColor(definePxColor);
         }
      } catch (Exception e) {
         LogUtil2.log(StringDecoder.decode(57531), e.getMessage());
      }

      return 0;
   }

   /**
    * Inflates layout text into a View under parent through DynamicLayoutInflater; returns null
    * when the Context is missing or inflation throws, after logging the message.
    */
   public View inflateView(String layoutXml, ViewGroup parent, BindDataWrapper extendValue) {
      if(this.context != null) {
         try {
            // A new inflater is built per call around this call's BindDataWrapper; the manager
            // keeps no inflater between calls.
            DynamicLayoutInflater dynamicInflater = new DynamicLayoutInflater(this.context, extendValue);
            return dynamicInflater.inflate(layoutXml, parent);
         } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(57531), e.getMessage());
         }
      }

      return null;
   }

   /**
    * Holds the map built by getAllConstants softly, so the garbage collector may clear it under
    * memory pressure and the next call rebuilds it.
    */
   private SoftReference<HashMap<String, DynamicConstant>> cacheRef;

   public HashMap<String, DynamicConstant> getAllConstants() {
      // A never-set reference and a cleared one both yield null and lead to a rebuild below.
      HashMap<String, DynamicConstant> cached = this.cacheRef == null ? null : this.cacheRef.get();
      if(cached == null) {
         // 34 entries go into an initial capacity of 45; several keys repeat ones from
         // populateConstants with the same constants. Without locking, two threads can each build
         // and store a map and the last store stays; while cached, every caller receives the same
         // mutable map.
         HashMap<String, DynamicConstant> constants = new HashMap(45);
         constants.put(StringDecoder.decode(57532), DynamicConstant.H0);
         constants.put(StringDecoder.decode(57533), DynamicConstant.I0);
         constants.put(StringDecoder.decode(5418), DynamicConstant.z0);
         constants.put(StringDecoder.decode(57534), DynamicConstant.J0);
         constants.put(StringDecoder.decode(57535), DynamicConstant.K0);
         constants.put(StringDecoder.decode(57490), DynamicConstant.o);
         constants.put(StringDecoder.decode(57491), DynamicConstant.p);
         constants.put(StringDecoder.decode(57487), DynamicConstant.l);
         constants.put(StringDecoder.decode(57536), DynamicConstant.L0);
         constants.put(StringDecoder.decode(57537), DynamicConstant.M0);
         constants.put(StringDecoder.decode(57538), DynamicConstant.N0);
         constants.put(StringDecoder.decode(57486), DynamicConstant.d);
         constants.put(StringDecoder.decode(35009), DynamicConstant.J);
         constants.put(StringDecoder.decode(745), DynamicConstant.a);
         constants.put(StringDecoder.decode(57539), DynamicConstant.O0);
         constants.put(StringDecoder.decode(57540), DynamicConstant.P0);
         constants.put(StringDecoder.decode(57541), DynamicConstant.Q0);
         constants.put(StringDecoder.decode(57542), DynamicConstant.R0);
         constants.put(StringDecoder.decode(57543), DynamicConstant.S0);
         constants.put(StringDecoder.decode(7359), DynamicConstant.b);
         constants.put(StringDecoder.decode(57488), DynamicConstant.m);
         constants.put(StringDecoder.decode(57489), DynamicConstant.n);
         constants.put(StringDecoder.decode(57492), DynamicConstant.q);
         constants.put(StringDecoder.decode(57493), DynamicConstant.r);
         constants.put(StringDecoder.decode(57544), DynamicConstant.T0);
         constants.put(StringDecoder.decode(57545), DynamicConstant.U0);
         constants.put(StringDecoder.decode(57546), DynamicConstant.V0);
         constants.put(StringDecoder.decode(57547), DynamicConstant.W0);
         constants.put(StringDecoder.decode(57548), DynamicConstant.X0);
         constants.put(StringDecoder.decode(57549), DynamicConstant.Y0);
         constants.put(StringDecoder.decode(57550), DynamicConstant.Z0);
         constants.put(StringDecoder.decode(57551), DynamicConstant.a1);
         constants.put(StringDecoder.decode(57552), DynamicConstant.b1);
         constants.put(StringDecoder.decode(57553), DynamicConstant.c1);
         this.cacheRef = new SoftReference(constants);
         cached = constants;
      }

      return cached;
   }

   /**
    * Returns the live map, not a copy, so a caller's changes are seen by every later caller.
    */
   public HashMap<String, DynamicConstant> getConstants() {
      return this.constants;
   }

   /**
    * Converts a gravity string of one or more tokens into one int of OR'd flags; twelve recognised
    * tokens each map to a fixed flag, and null or empty input gives 0.
    */
   public int parseGravity(String gravityValue) {
      try {
         if(TextUtils.isEmpty(gravityValue)) {
            return 0;
         } else {
            // Splits on a decoded separator so tokens can be combined; each token is lowercased
            // first, so matching ignores case.
            String[] gravityValues = gravityValue.split(StringDecoder.decode(3618));
            int count = gravityValues.length;
            int gravity = 0;

            for(int index = 0; index < count; index++) {
               String value = gravityValues[index].toLowerCase();
               int option = -1;
               // hashCode picks a candidate and equals confirms it; a token whose hash matches but
               // whose text differs keeps option -1, like any unknown token.
               switch(value.hashCode()) {
               case -1633016142:
                  if(value.equals(StringDecoder.decode(57555))) {
                     option = 11;
                     break;
                  }
                  break;
               case -1383228885:
                  if(value.equals(StringDecoder.decode(318))) {
                     option = 1;
                     break;
                  }
                  break;
               case -1364013995:
                  if(value.equals(StringDecoder.decode(562))) {
                     option = 4;
                     break;
                  }
                  break;
               case -483365792:
                  if(value.equals(StringDecoder.decode(57554))) {
                     option = 10;
                     break;
                  }
                  break;
               case -348726240:
                  if(value.equals(StringDecoder.decode(8376))) {
                     option = 6;
                     break;
                  }
                  break;
               case 100571:
                  if(value.equals(StringDecoder.decode(9745))) {
                     option = 8;
                     break;
                  }
                  break;
               case 115029:
                  if(value.equals(StringDecoder.decode(316))) {
                     option = 0;
                     break;
                  }
                  break;
               case 3143043:
                  if(value.equals(StringDecoder.decode(556))) {
                     option = 9;
                     break;
                  }
                  break;
               case 3317767:
                  if(value.equals(StringDecoder.decode(315))) {
                     option = 2;
                     break;
                  }
                  break;
               case 108511772:
                  if(value.equals(StringDecoder.decode(317))) {
                     option = 3;
                     break;
                  }
                  break;
               case 109757538:
                  if(value.equals(StringDecoder.decode(5486))) {
                     option = 7;
                     break;
                  }
                  break;
               case 1063616078:
                  if(value.equals(StringDecoder.decode(8375))) {
                     option = 5;
                     break;
                  }
                  break;
               default:
                  option = -1;
                  break;
               }

               // map each recognised token to its Gravity flag; unknown tokens are skipped
               int flag;
               switch(option) {
               case 0:
                  flag = 48;
                  break;
               case 1:
                  flag = 80;
                  break;
               case 2:
                  flag = 3;
                  break;
               case 3:
                  flag = 5;
                  break;
               case 4:
                  flag = 17;
                  break;
               case 5:
                  flag = 1;
                  break;
               case 6:
                  flag = 16;
                  break;
               case 7:
                  flag = 8388611;
                  break;
               case 8:
                  flag = 8388613;
                  break;
               case 9:
                  flag = 119;
                  break;
               case 10:
                  flag = 7;
                  break;
               case 11:
                  flag = 112;
                  break;
               default:
                  // continue skips the OR below, so an unknown token adds no bits.
                  continue;
               }

               // Flags accumulate by bitwise OR, e.g. option 0 then option 4 gives 48 | 17 = 49;
               // repeating a token changes nothing.
               gravity |= flag;
            }

            // Input made only of unknown tokens also ends here with 0.
            return gravity;
         }
      } catch (Exception e) {
         // A runtime failure is logged and reported as 0, the same value as no gravity at all.
         LogUtil2.log(StringDecoder.decode(57531), e.getMessage());
         return 0;
      }
   }
}
