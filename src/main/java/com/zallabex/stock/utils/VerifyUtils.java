/*
 * Input checks for email, mobile number and password strings, plus a reader that loads an asset
 * file as one string. isPassword reports its first failing rule through errorInput. errorInput
 * focuses the given view and shows the message through ToastUtils.showShort.
 */
package com.zallabex.stock.utils;

import android.content.Context;
import android.view.View;

import com.zallabex.stock.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class VerifyUtils
{
   public static String getFromAssets(Context context, String fileName)
   { 
      BufferedReader bufReader = null;
      try 
      { 
         InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
         bufReader = new BufferedReader(inputReader);
         String line="";
         String result = "";
         while((line = bufReader.readLine()) != null)
         {  
            // Lines are joined with no separator, so a file with a and b on two lines gives ab.
            // Any exception makes the method return null after the reader is closed.
            result += line;
         }
         return result;
      } 
      catch (Exception e)
      { 
         e.printStackTrace();
      }    
      finally
      {
         if (bufReader != null)
         {
            try { bufReader.close(); } catch (IOException e) { e.printStackTrace(); }
         }
      }
      return null;
   }

   public static boolean isEmail(String source) 
   {
	  
      // Each domain label must start and end with a letter or digit and be at most 63 chars. No
      // dot is required, so a@b matches.
      return Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$").matcher(source).matches();
   }
   
   public static boolean isPassword(String source, Context context, View view)
   {
      boolean b = true;
      
      // The rules are tried in order and only the first failure is shown. errorInput called with
      // true returns true, so b becomes false.
      if (android.text.TextUtils.isEmpty(source))
         b = !errorInput(context, true, view, R.string.password_not_null);
      else if (source.length() < 6 || source.length() > 20)
         b = !errorInput(context, true, view, R.string.password_invalid_length);
      else if (!source.matches("^[~!@#\\$%\\^&\\*\\(\\)_\\+=\\-`,\\./;\\[\\]\\\\\\|}{:?><a-zA-Z0-9]{6,20}"))
         b = !errorInput(context, true, view, R.string.password_invalid);      

      return b;
      
   }

   public static boolean isMobile(String mobiles) 
   {
      // Accepts exactly 11 characters: a 1, one character from the class [3,4,5,8], then nine
      // digits.
      return Pattern.compile("^[1][3,4,5,8][0-9]{9}$").matcher(mobiles).matches();
   }
   
   public static boolean errorInput(Context context, boolean isError, View view, int nMsgId)
   {
      boolean b = isError;
      
      if (b)
      {
         view.requestFocus();          
         ToastUtils.showShort(context, context.getString(nMsgId));
      }
      
      return b;
   }
}
