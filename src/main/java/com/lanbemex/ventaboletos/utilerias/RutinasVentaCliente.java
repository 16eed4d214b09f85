/*
 * Provides static helpers for a Swing sales client. They round fares, amounts and weights, format
 * money through the pt-BR currency format and strip that formatting again, and read trimmed
 * upper-case text from text fields, password fields and combo boxes, with integer, time and date
 * checks. They also convert between Enumerations, Vectors, Lists, arrays and comma-joined strings.
 * No state is shared between calls, and many overloads only unwrap a Swing component or boxed
 * value before delegating to a core version. Comma-joined text is the exchange form: array2String,
 * list2string and list2StrArray build it, and string2list, string2Array and string2StrArray split
 * it back.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.configuracion.Log;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
* Rutinas de uso general e independente de las clases
 */

public abstract class RutinasVentaCliente implements Serializable {
    /**
     * The class holds only static members, so this id covers an instance with no fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Rounds by printing the value with the "##0.00" pattern and parsing the text back as a Float,
     * so the result has at most two decimals, set by the pattern. DecimalFormat rounds half-even
     * by default, so 0.125f gives "0.12" and 12.3456f gives "12.35".
     */
    public static float redondeaUnNumero(float unNumero, int unosDecimales) {
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        // Float parsing only accepts '.' as the decimal mark. Without this, a default locale that
        // uses ',' would produce text that new Float cannot read.
        simbolos.setDecimalSeparator('.');
        DecimalFormat weirdFormatter = new DecimalFormat("##0.00", simbolos);
        // Keeps grouping characters out of the text handed to the Float parser.
        weirdFormatter.setGroupingSize(0);
        // @ Averiguar si se puede eliminar esta conversion desde float ??
        // intentar hacer lo mismo desde cualquier otro lugar sin ocupar DecimalFormat
        float miNumero = new Float(weirdFormatter.format(new Float(unNumero).floatValue())).floatValue();
        return miNumero;
    }

    /**
     * The value is narrowed to float before rounding, so digits beyond float precision are lost
     * first.
     */
    public static float redondeaUnNumero(double unNumero, int unosDecimales) {
        return redondeaUnNumero((float)unNumero,unosDecimales);
    }
    
    
    /**
     * Separa un string por las expresiones regulares especificadas
     */
    public static String[] separarStringTodasRegex(String cadena) {
   	 // Trims the input and splits it on eight delimiters. The dot and the bar are escaped because
   	 // split takes regular expressions. A null input throws here, outside the catch in
   	 // separarString.
   	 return RutinasVentaCliente.separarString(cadena.trim(), new String[] {",", "\\.", "-", " ", "_", "\\|", "/", "&"});
    }
    
    /**
     * Separa un string por las expresiones regulares especificadas
     */    
    public static String[] separarString(String cadena,String[] regex) {    		
    	// Each pattern is split against the whole input, not against pieces from earlier patterns,
    	// and every pattern's pieces are appended in order. A pattern that does not occur adds the
    	// untouched input once. For example, "A,B" with "," then "-" gives A, B, A,B.
    	String[]  temp;
    	
    	String[]  retorno = new String[0];
    	try {
            Vector tempString = new Vector(1);
            int newSize = 0;
            int index = 0;
            // The results of every pattern are collected first and flattened into one array after
            // all patterns have run.
            for (int cant = 0; cant < regex.length; cant++) {
           	 	temp = cadena.split(regex[cant]);
                for (int i = 0; i < temp.length; i++) {
                    if (temp.length > 0) {
                        // An empty first piece makes the whole call return null, even mid-loop.
                        // This happens for empty input or input that starts with the delimiter,
                        // for example ",A". Callers must handle null.
                        if (temp[0].equals("")) {
                            return null;
                        }
                        if(!temp[i].equals("")){
                       	 	retorno = temp;
	                       	 	// A piece is only split again when the pattern actually broke the
	                       	 	// string. When nothing matched, temp[0] equals the input and the
	                       	 	// one-element array is kept as it is.
	                       	 	if(!cadena.equals(temp[0])) {
	                       	 		retorno = RutinasVentaCliente.separarString(temp[i],new String[]{regex[cant]});
	                       	 	}                            
	                       	}                   	 
                       	// The running total sizes the final array exactly, so the copy loop below
                       	// cannot overrun.
                       	newSize += retorno.length;
                        tempString.add(retorno);
                    }
                }
            }
            tempString.trimToSize();

            retorno = new String[newSize];

            Iterator it = tempString.iterator();
            while (it.hasNext()) {
                String[] tempf = (String[]) it.next();
                for (int j = 0; j < tempf.length; j++) {
                   retorno[index] = tempf[j];
                    index++;
                }
            }
				return retorno;            
        } catch (Exception e) {        
            Log.logMensaje(e);
        }
        return retorno;
   }

    /**
     * A null entry or the literal text "null" becomes 0. Other entries have currency formatting
     * removed first, so "R$ 1.234,50" becomes 1234.5. Non-numeric text throws
     * NumberFormatException to the caller.
     */
    public static double[] strArray2Double(String[] miArray) {
        double[] miRetorno = new double[miArray.length];
        for (int i = 0; i < miArray.length; i++)
            miRetorno[i] = (miArray[i] == null) ? 0 : (miArray[i].equals("null") ? 0 : Double.parseDouble(RutinasVentaCliente.quitaFormato(miArray[i])));
        return miRetorno;
    }

    /**
     * Starts from the pt-BR currency text. For a non-negative amount it drops the first character;
     * for a negative one it drops the first two and the last character and puts a plain '-' in
     * front. The exact remaining text follows the JDK's pt-BR currency pattern. Negative zero
     * takes the non-negative branch.
     */
    public static String formateaDinero(double precio) {
        NumberFormat f = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        String retorno = f.format(precio);
        if (precio < 0)
            retorno = "-".concat(retorno.substring(2, retorno.length() - 1));
        else
            retorno = retorno.substring(1);

        return retorno;
    }

    /**
     * Same trimming as the double version, with the sign taken from signum so no conversion to
     * double happens. A null argument throws.
     */
    public static String formateaDinero(BigDecimal precio) {
        NumberFormat f = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        String retorno = f.format(precio);
        if (precio.signum() < 0)
            retorno = "-".concat(retorno.substring(2, retorno.length() - 1));
        else
            retorno = retorno.substring(1);

        return retorno;
    }


    /**
     * Widens the float exactly, so 0.1f carries its binary error into the double, but the
     * two-decimal currency format hides it.
     */
    public static String formateaDinero(float precio) {

        return formateaDinero(new Double(precio).doubleValue());
    }

    /**
     * A null box gives null instead of formatted text.
     */
    public static String formateaDinero(Float precio) {
        if (precio != null)
            return formateaDinero(new Double(precio.floatValue()).doubleValue());
        else
            return null;
    }

    /**
     * The text is trimmed and stripped of currency formatting; an empty result counts as "0". The
     * amount then passes through float precision before formatting. Unparseable text is logged and
     * gives null, while a null argument throws before the catch applies.
     */
    public static String formateaDinero(String precio) {
        try {
            return formateaDinero(new Float((RutinasVentaCliente.quitaFormato(precio.trim()).equals("")) ? "0" : RutinasVentaCliente.quitaFormato(precio.trim()))
                    .floatValue());

        } catch (NumberFormatException e) {
            Log.logMensaje(e);
            return null;

        }
    }

    
    /**
     * Each element of unaData must be a String[] with at least an id at index 0 and a display text
     * at index 1. Otherwise a ClassCastException or ArrayIndexOutOfBoundsException is thrown. The
     * wrapped elements replace the list's data through setListData.
     */
    public static void getItemsToList(JList unoComboBox,List unaData){
      	unoComboBox.removeAll();
      	unoComboBox.updateUI();
		String miId;
		String miDisplay;
		paraJComboBox miObject;
		Iterator miIterator;
		Vector data = new Vector(unaData.size());
      	miIterator = unaData.iterator();  
      	while (miIterator.hasNext()){        	
      		String miElement[] = (String[]) miIterator.next();
    		miId = miElement[0]; 
    		miDisplay = miElement[1];
    		miObject = new paraJComboBox(miId, miDisplay);
    		data.add(miObject);
      	}    
    	unoComboBox.setListData(data);
    	unoComboBox.updateUI();        	
    }

    /**
     * Only leading and trailing whitespace is removed; null throws.
     */
    public static String quitaEspacios(String obj) {
        String cadena;
        cadena = obj.trim();
        return cadena;
    }

    /**
     * Prints 12312362.50, the result traced in quitaFormato.
     */
    public static void main(String[] args) {
        System.out.println(RutinasVentaCliente.quitaFormato("R$ 12.312.362,50"));
    }

    /**
     * Turns pt-BR money text into a plain decimal. For "R$ 12.312.362,50": removing "R$" leaves "
     * 12.312.362,50", removing dots leaves " 12312362,50", the comma becomes '.', and trimming
     * gives "12312362.50".
     */
    public static String quitaFormato(String cadena) {
        String retorno = cadena;
        retorno = retorno.replaceAll("R\\$", "");
        retorno = retorno.replaceAll("$", "");
        // Thousands dots must go before the comma becomes a dot; in the other order the new
        // decimal point would be deleted as well.
        retorno = retorno.replaceAll("\\.", "");
        retorno = retorno.replaceAll(",", ".");
        retorno = retorno.replaceAll("\\$", "");
        return StringUtils.trim(retorno);
    }

    public static String quitaFormato(JTextField cadena) {
        return RutinasVentaCliente.quitaFormato(cadena.getText());
    }

    /**
     * Produces the trimmed, upper-case form of the field text used as a parameter value.
     */
    public static String txt2param(JTextField obj) {
        String cadena;
        cadena = obj.getText().trim().toUpperCase();
        return cadena;
    }

    public static String txt2param(String cadena) {
        cadena = cadena.trim().toUpperCase();
        return cadena;

    }

    /**
     * Uses the selected item's toString; with nothing selected the call throws.
     */
    public static String txt2param(JComboBox obj) {
        String cadena;
        cadena = obj.getSelectedItem().toString().trim().toUpperCase();
        return cadena;
    }

    /**
     * Throws on null; see the two-argument version for null handling.
     */
    public static String validaString(String cadena) {
        return cadena.trim().toUpperCase();
    }

    /**
     * With vacio set, a null or blank input gives null. Without it, the input is trimmed and
     * upper-cased, so a null input throws.
     */
    public static String validaString(String cadena, boolean vacio) {
        if (vacio && validaString(cadena == null ? "" : cadena).equals(""))
            return null;
        else
            return cadena.trim().toUpperCase();
    }

    /**
     * The password characters are joined into a String so they can be normalized like any other
     * text; a null field counts as empty.
     */
    public static String validaTxt(JPasswordField cadena) {
        return validaString(cadena == null ? "" : String.valueOf(cadena.getPassword()));
    }


    /**
     * A null field counts as empty text.
     */
    public static String validaTxt(JFormattedTextField cadena) {
        return validaString(cadena == null ? "" : cadena.getText());
    }

    public static String validaTxt(JTextField cadena, boolean vacio) {
        return validaString(cadena == null ? "" : cadena.getText(), vacio);
    }

    public static String validaTxt(JFormattedTextField cadena, boolean vacio) {
        return validaString(cadena == null ? "" : cadena.getText(), vacio);
    }

    /**
     * Returns the normalized text only if it parses as an int; otherwise it returns null. Empty
     * text and values outside the int range also give null. A null field throws, because the catch
     * covers only NumberFormatException.
     */
    public static String validaTxtInt(JTextField cadena) {
        try {
            Integer.parseInt(RutinasVentaCliente.validaString(cadena.getText()));
            return RutinasVentaCliente.validaString(cadena.getText());

        } catch (NumberFormatException nfe) {
            return null;
        }

    }

    /**
     * Same int check as the JTextField version.
     */
    public static String validaTxtInt(JFormattedTextField cadena) {
        try {
            Integer.parseInt(RutinasVentaCliente.validaString(cadena.getText()));
            return RutinasVentaCliente.validaString(cadena.getText());

        } catch (NumberFormatException nfe) {
            return null;
        }

    }

    /**
     * Like validaTxtInt but accepts the full long range.
     */
    public static String validaTxtLong(JTextField cadena) {
        try {
            Long.parseLong(RutinasVentaCliente.validaString(cadena.getText()));
            return RutinasVentaCliente.validaString(cadena.getText());

        } catch (NumberFormatException nfe) {
            return null;
        }

    }

    /**
     * Unlike the overloads above, a null field throws here.
     */
    public static String validaTxt(JTextField cadena) {
        return RutinasVentaCliente.validaString(cadena.getText());
    }

    /**
     * A null field or blank text gives "00:00:00". Otherwise the typed value plus ":00" is joined
     * after FECHA_INICIO and a space, parsed with FORMATO_DATE_TIME, and reformatted with
     * FORMATO_TIME, so only the time part comes back. Any failure gives null.
     */
    public static String validaTxtHora(JTextField cadena) {
        if (RutinasVentaCliente.validaTxt(cadena, true) == null)
            return "00:00:00";
        try {
            Date hora = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME, Constantes.FECHA_INICIO + " "
                    + RutinasVentaCliente.validaTxt(cadena) + ":00");
            return RutinasVentaCliente.validaString(ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_TIME, hora));
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Same time normalization as the JTextField version.
     */
    public static String validaTxtHora(JFormattedTextField cadena) {
        if (RutinasVentaCliente.validaTxt(cadena, true) == null)
            return "00:00:00";
        try {
            Date hora = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME, Constantes.FECHA_INICIO + " "
                    + RutinasVentaCliente.validaTxt(cadena) + ":00");
            return RutinasVentaCliente.validaString(ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_TIME, hora));
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Same as the one-argument version, except that vacio chooses whether blank input gives null
     * or "00:00:00".
     */
    public static String validaTxtHora(JTextField cadena, boolean vacio) {
        if (RutinasVentaCliente.validaTxt(cadena, true) == null) {
            if (vacio)
                return null;
            else
                return "00:00:00";
        }
        try {
            Date hora = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME, Constantes.FECHA_INICIO + " "
                    + RutinasVentaCliente.validaTxt(cadena) + ":00");
            return RutinasVentaCliente.validaString(ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_TIME, hora));
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Reformats the date text through ManejaFecha with FORMATO_DATE. Any exception, including a
     * null argument, gives null.
     */
    public static String validaTxtFecha(String fecha) {
        try {
            return RutinasVentaCliente.validaString(ManejaFecha.getDataHoraFormatadaToString(Constantes.FORMATO_DATE, fecha));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as the String version; a null field is caught and gives null.
     */
    public static String validaTxtFecha(JFormattedTextField fecha) {
        try {
            return RutinasVentaCliente.validaString(ManejaFecha.getDataHoraFormatadaToString(Constantes.FORMATO_DATE, fecha.getText()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drains the enumeration, so it is empty afterwards.
     */
    public static String[] enumeration2strArray(Enumeration<String> unaEn){
        String miString;
        Vector<String>miVector = new Vector<String>(3);
        while (unaEn.hasMoreElements()){
            miString = unaEn.nextElement();
            miVector.add(miString);
        }
        miVector.trimToSize();
        return vector2StrArray(miVector);
    }

    /**
     * Each element is converted with toString and then parsed by strArray2Double, so "null" text
     * becomes 0 and money text is unformatted. A null element throws.
     */
    public static double[] enumeration2Double(Enumeration unaEn){
        Object miString;
        Vector miVector = new Vector(3);
        while (unaEn.hasMoreElements()){
            miString = unaEn.nextElement();
            miVector.add(miString);
        }
        miVector.trimToSize();
        return strArray2Double(vector2StrArray(miVector));
    }
    
    /**
     * Every element must be a String, or a ClassCastException is thrown.
     */
    public static List enumeration2List(Enumeration unaEn){
        String miString;
        List miVector = new ArrayList(3);
        while (unaEn.hasMoreElements()){
            miString = (String)unaEn.nextElement();
            miVector.add(miString);
        }
        return miVector;
    }


    /**
     * Calls toString on each element, so a null element throws.
     */
    public static String[] vector2StrArray(Vector v) {
        String[] a = new String[v.size()];
        for (int i = 0; i < v.size(); i++) {
            a[i] = v.get(i).toString();
        }
        return a;
    }

    /**
     * Builds ",a,b" and then removes the first comma, so {"A","B"} gives "A,B". An empty array
     * gives "", a null array gives null, and a null element throws.
     */
    public static String array2String(Object[] unaLista) {
        if (unaLista != null) {
            String retorno = "";
            for (int i = 0; i < unaLista.length; i++)
                retorno += "," + unaLista[i].toString();
            if (!retorno.equals(""))
                retorno = retorno.replaceFirst(",", "");
            return retorno;

        } else
            return null;
    }

    /**
     * A null array gives null; otherwise the elements are copied into a new ArrayList of the same
     * size.
     */
    public static List array2List(Object[] unArray){
        List retorno = null;
        if (unArray != null){
            retorno=new ArrayList(unArray.length);
            for (int i=0;i < unArray.length;i++)

                    retorno.add(unArray[i]);
                return retorno;
        }
        return retorno;
    }

    /**
     * String[] elements are joined by commas, other elements use toString, and the joined text is
     * split on commas again. So ["X", {"A","B"}] gives [X, A, B], and any element containing a
     * comma splits further. An empty list gives one empty string, because "".split returns [""].
     */
    public static String[] list2StrArray(List unaLista) {
        if (unaLista != null) {
            String retorno = "";

            Iterator miIt = unaLista.iterator();
            Iterator miIt1 = unaLista.iterator();
            while (miIt.hasNext()) {
                Object miObj = miIt.next();
                retorno = retorno + "," + ((miObj instanceof String[]) ? array2String((String[]) miObj) : miObj.toString());
            }
            if (!retorno.equals(""))
                retorno = retorno.replaceFirst(",", "");
            return string2StrArray(retorno);
        } else
            return null;
    }

    /**
     * Takes entry unaPos of every String[] element and uses toString for other elements. An index
     * past an array's end throws.
     */
    public static String listStrArray2Str(List unaLista, int unaPos) {
        if (unaLista != null) {
            String retorno = "";

            Iterator miIt = unaLista.iterator();
            Iterator miIt1 = unaLista.iterator();
            while (miIt.hasNext()) {
                Object miObj = miIt.next();
                retorno = retorno + "," + ((miObj instanceof String[]) ? ((String[]) miObj)[unaPos].toString() : miObj.toString());
            }
            if (!retorno.equals(""))
                retorno = retorno.replaceFirst(",", "");
            return retorno;
        } else
            return null;
    }


    /**
     * Unlike array2String, an empty list gives null instead of "".
     */
    public static String list2string(List unaLista) {
        if ((unaLista == null) || unaLista.isEmpty())
            return null;

        String retorno = "";

        Iterator miIt = unaLista.iterator();
        while (miIt.hasNext())
            retorno = retorno + "," + miIt.next().toString();
        if (!retorno.equals(""))
            retorno = retorno.replaceFirst(",", "");
        return retorno;


    }


    /**
     * Sorts each comma token by its first character and by whether it contains a dot. For
     * "12,3.5,ab": a digit-led token with no dot becomes a Long (12), a digit-led token with a dot
     * becomes a Float (3.5), and anything else stays a String ("ab"). "-5" and " 12" stay Strings,
     * "12a" throws NumberFormatException, and null or empty input gives null.
     */
    public static ArrayList string2list(String string) {
        ArrayList miLista = new ArrayList();

        if ((string == null) || string.equals("")) {
            return null;
        } else {
            String[] unString = string.split(",");
            for (int i = 0; i < unString.length; i++) {
                if ((unString[i].indexOf(".") < 0) && ((unString[i].startsWith("1")) || (unString[i].startsWith("2")) || (unString[i].startsWith("3")) || (unString[i]
                        .startsWith("4")) || (unString[i].startsWith("5")) || (unString[i].startsWith("6")) || (unString[i].startsWith("7")) || (unString[i]
                        .startsWith("8")) || (unString[i].startsWith("9")) || (unString[i].startsWith("0")))) {
                    miLista.add(Long.valueOf(unString[i]));
                } else {
                    if ((unString[i].startsWith("1")) || (unString[i].startsWith("2")) || (unString[i].startsWith("3")) || (unString[i].startsWith("4")) || (unString[i]
                            .startsWith("5")) || (unString[i].startsWith("6")) || (unString[i].startsWith("7")) || (unString[i].startsWith("8")) || (unString[i]
                            .startsWith("9")) || (unString[i].startsWith("0")))
                        miLista.add(Float.valueOf(unString[i]));
                    else
                        miLista.add(unString[i]);
                }
            }
            return miLista;
        }

    }

    /**
     * Wraps each token in a one-element String[], the shape list2StrArray and listStrArray2Str
     * read at position 0. Empty input gives a single empty token; null gives null.
     */
    public static ArrayList string2stringlist(String string) {
        ArrayList miLista = new ArrayList();

        if (string == null)
            return null;
        else {
            String[] unString = string.split(",");
            for (int i = 0; i < unString.length; i++)
                miLista.add(new String[]{unString[i]});
            return miLista;
        }

    }


    /**
     * Every digit-led token goes through Long.valueOf, so a token with a decimal point, such as
     * "3.5", throws NumberFormatException. Other tokens stay Strings.
     */
    public static Object[] string2Array(String string) {
        Object[] retorno;
        if (string == null)
            return null;
        else {
            String[] unString = string.split(",");
            retorno = new Object[unString.length];

            for (int i = 0; i < unString.length; i++) {
                if ((unString[i].startsWith("1")) || (unString[i].startsWith("2")) || (unString[i].startsWith("3")) || (unString[i].startsWith("4")) || (unString[i]
                        .startsWith("5")) || (unString[i].startsWith("6")) || (unString[i].startsWith("7")) || (unString[i].startsWith("8")) || (unString[i]
                        .startsWith("9")) || (unString[i].startsWith("0")))
                    retorno[i] = (Long.valueOf(unString[i]));
                else
                    retorno[i] = unString[i];
            }
            return retorno;
        }

    }

    /**
     * String.split drops trailing empty tokens, so "a,,b," gives [a, "", b].
     */
    public static String[] string2StrArray(String string) {

        String[] retorno;
        if (string == null)
            return null;
        else {
            retorno = string.split(",");
            return retorno;
        }

    }

    /**
     * Repeats c once per missing character, so a c longer than one character overshoots tam. Text
     * longer than tam is cut to its first tam characters, and an unknown pos leaves the text
     * unchanged. With pos 2 the padding alternates, starting on the left: ("AB","*",5,2) gives
     * "*AB", then "*AB*", then "**AB*".
     */
    public static String completaString(String cadena, String c, int tam, int pos) {
        /**
         * cadena=String a completar
         * c=string de relleno
         * tam=Tama;o final de la cadena
         * pos=0=Por la izquierda
         * 1=Por la derecha
         * 2=Aleatorio
         */
        int tamAct = cadena.length();
        if (tamAct <= tam)
            for (int i = 0; i < tam - tamAct; i++) {
                switch (pos) {
                    case 0:
                        cadena = c + cadena;
                        break;
                    case 1:
                        cadena = cadena + c;
                        break;
                    case 2:
                        if (i % 2 == 0) {
                            cadena = c + cadena;
                        } else {
                            cadena = cadena + c;
                        }
                        break;
                }
            }
        else
            cadena = cadena.substring(0, tam);
        // The decimal fix-up runs after padding and can add one more character.
        return RutinasVentaCliente.checaDecimales(cadena);
    }

    /**
     * When a '.' appears after the first character but fewer than two characters follow it, one
     * '0' is appended. "12.5" becomes "12.50" and "12." becomes "12.0". If the text starts with a
     * space, that space is dropped so the length stays the same: " 12.5" becomes "12.50".
     */
    public static String checaDecimales(String cadena) {
        int index = cadena.indexOf(".");
        if (index > 0) {
            if (index > cadena.length() - 3) //Si la cantidad de decimales es menor a 2
            {
                if (cadena.startsWith(" "))
                    cadena = cadena.substring(1) + "0";
                else
                    cadena += "0";
            }
        }
        return cadena;
    }

    /**
     * Rounds by walking the Float.toString digits. One decimal is padded to two ("5.0" becomes
     * "5.00"). With three or more decimals, the value is cut to two, and 0.01 is added only when
     * the third digit is above 5: 12.346 gives 12.35, but 12.345 gives 12.34. Exponent forms such
     * as "1.0E7" are read the same way and end in NumberFormatException.
     */
    public static Float redondeaTarifa(float unaTarifa) {
        String miTar = String.valueOf(unaTarifa);
        miTar = (miTar.indexOf(".") == miTar.length() - 2) ? miTar + "0" : miTar;
        if ((miTar.length() - miTar.indexOf(".")) >= 4) {
            if (Integer.valueOf(String.valueOf(miTar.charAt(miTar.indexOf(".") + 3))).intValue() > 5)
                return new Float(Float.valueOf(miTar.substring(0, miTar.indexOf(".") + 3)).floatValue() + 0.01);
            else
                return Float.valueOf(miTar.substring(0, miTar.indexOf(".") + 3));
        } else
            return Float.valueOf(miTar.substring(0, miTar.indexOf(".") + 3));
    }

    /**
     * A null argument throws.
     */
    public static Float redondeaTarifa(Float unaTarifa) {
        return redondeaTarifa(unaTarifa.floatValue());
    }

    /**
     * The int cast truncates toward zero, so a fraction of 0.5 or more rounds up for positive
     * weights (2.5 gives 3). For negatives the difference is never 0.5 or more, so -2.7 gives -2.
     */
    public static float redondeaPeso(float unPeso) {
        float floor = (float)((int)unPeso);
        if ((unPeso - floor) >= 0.5)
            return floor + 1;
        else
            return floor;
    }

    // Retorna el string separado por "," ejemplo:1,2,3,4,5
    public static String arrayList2String(List<Integer> unaLista) {
       // A null list gives null, an empty one gives "", and a null element throws.
       if (unaLista != null){
           String retorno = "";

           for(Integer value : unaLista){
               retorno += "," + value.toString();
           }
           if (!retorno.equals(""))
             retorno=retorno.replaceFirst(",","");
             return retorno;

       }else
          return null;
    }





}
