/*
 * Printing exception based on javax.print.PrintException, built from nothing, a message, an
 * exception or both. It carries public int codes for severity and for whether an error is
 * permanent or transitory.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

import javax.print.PrintException;

public class VentaBoletosPrinterException extends PrintException {

	public static int SEVERIDAD_BAJA = 0;
	public static int SEVERIDAD_MEDIA = 1;	
	public static int SEVERIDAD_ALTA = 1;

	public static int ERROR_PERMANENTE = 0;
	public static int ERROR_TRANSITORIO = 1;
	

	public VentaBoletosPrinterException(){
		super();
	}
	
    public VentaBoletosPrinterException(String s){
    	super(s);
    }
    
    public VentaBoletosPrinterException(Exception e){
    	super(e);
    }
    
    public VentaBoletosPrinterException(String s, Exception e){
    	super(s,e);
    }

}
