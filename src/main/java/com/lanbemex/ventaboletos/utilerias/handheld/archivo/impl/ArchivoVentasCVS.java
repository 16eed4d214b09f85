package com.lanbemex.ventaboletos.utilerias.handheld.archivo.impl;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.ventaboletos.utilerias.handheld.archivo.ArchivoHandHeldException;
import com.lanbemex.ventaboletos.utilerias.handheld.archivo.ArchivoVentas;
import com.lanbemex.ventaboletos.utilerias.handheld.archivo.VentaOffline;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * !IMPORTANTE! El separador de decimales debe coincidir con el del idioma por
 * defecto, si no es asi lanzara una excepcion al parsear los decimales del precio.
 * 
 * implementacion del contrato {@link ArchivoVentas} que lee un archivo CVS
 * con delimitador ; las lineas del archivo deben de venir de la siguiente
 * forma: <br/>
 * int;int;int;int;int;date(dd/MM/yyyy HH:mm);decimal;date(dd/MM/yyyy HH:mm)
 * <br/>
 * Ejem.<br/>
 * 1;11;2;12;138;10/10/2011 23:00;19.0000;10/10/2011 23:00
 * <br/>
 */
public class ArchivoVentasCVS implements ArchivoVentas {

	private static final Logger log = LoggerFactory
			.getLogger(ArchivoVentasCVS.class);

	/**
	 * Ruta al archivo
	 */
	private String pathArchivo;

	/**
	 * delimitador de cada
	 * dato
	 */
	private String delimiter;

	/**
	 * numero de linea que se esta leyendo en el archivo
	 */
	private int lineaActual = 0;

	/**
	 * Expresion regular utilizada para parsear las fechas del archivo
	 */
	private String expresionFecha;
	
	private String formateoFecha;
	
	public ArchivoVentasCVS(String pathArchivo){
		this.delimiter = ";";
		this.lineaActual = 0;
		this.expresionFecha = "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d) ([01]?[0-9]|2[0-3]):([0-5][0-9])";
		this.formateoFecha = "dd/MM/yyyy HH:mm";
		this.pathArchivo = pathArchivo;		
	}
	

	@Override
	public List<VentaOffline> leerVentas() throws ArchivoHandHeldException {
		BufferedReader br = cargarArchivo();
		String lineaArchivo = null;
		List<VentaOffline> listVentas = new ArrayList<VentaOffline>();
		// Reset so a second call on the same instance reports line numbers from 1 again.
		lineaActual = 0;
		try {
			while ((lineaArchivo = br.readLine()) != null){
				// Counted before parsing so error messages name the 1-based line that failed.
				lineaActual++;
				// Any malformed line aborts the whole read; no partial list is returned.
				VentaOffline venta = getVentaLinea(lineaArchivo);
				if(venta != null){
					listVentas.add(venta);
				}
			}
		} catch (IOException e) {
			throw new ArchivoHandHeldException("No fue posible leer el archivo",e);
		} finally {
			// The reader is closed even when a line throws, and a close failure is only logged so
			// it never hides the parse error.
			try {
				br.close();
			} catch (IOException e) {
				log.error("No fue posible cerrar el archivo", e);
			}
		}
		return listVentas;
	}

	/**
	 * Obtiene una {@link VentaOffline} desde una linea del archivo txt CVS
	 * separados por el char indicado por el atributo {@link #delimiter}
	 * @param lineaArchivo linea del archivo a leer
	 * @return la venta leida de la linea
	 * @throws ArchivoHandHeldException en caso de que la linea tenga un formato
	 * incorrecto
	 */
	private VentaOffline getVentaLinea(String lineaArchivo) throws ArchivoHandHeldException{
		Scanner scannerLinea = null;
		VentaOffline v = null;
		try {
			scannerLinea = new Scanner(lineaArchivo).useDelimiter(delimiter);
			scannerLinea.useLocale(IdiomaUtilerias.getDefaultLocale());
			v = new VentaOffline();
			if(scannerLinea.hasNextInt()){
				v.setClaseServicioId(scannerLinea.nextInt());
			}else{
				throw new ArchivoHandHeldException("No fue posible leer la clase de servicio en la linea "+lineaActual);
			}
			if(scannerLinea.hasNextInt()){
				v.setOrigenId(scannerLinea.nextInt());
			}else{
				throw new ArchivoHandHeldException("No fue posible leer la origen en la linea "+lineaActual);
			}
			if(scannerLinea.hasNextInt()){
				v.setCategoriaId(scannerLinea.nextInt());
			}else{
				throw new ArchivoHandHeldException("No fue posible leer la categoria(tipo pasajero) en la linea "+lineaActual);
			}
			if(scannerLinea.hasNextInt()){
				v.setMarcaId(scannerLinea.nextInt());
			}else{
				throw new ArchivoHandHeldException("No fue posible leer la marca en la linea "+lineaActual);
			}
			if(scannerLinea.hasNextInt()){
				v.setDestinoId(scannerLinea.nextInt());
			}else{
				throw new ArchivoHandHeldException("No fue posible leer el destino en la linea "+lineaActual);
			}
			// fijamos el pago en efectivo
			v.setFormaPagoId(Constantes.FORMA_PAGO_EFECTIVO.intValue()); 
			// The date field must match expresionFecha before parsing, so a value like 32/01/2011
			// is rejected here rather than rolled over by the lenient SimpleDateFormat.
			if(scannerLinea.hasNext(Pattern.compile(expresionFecha))){
				// A new SimpleDateFormat per line, since instances are not thread-safe.
				SimpleDateFormat sdf = new SimpleDateFormat(formateoFecha);
				Date fecVenta;
				try{
					fecVenta = sdf.parse(scannerLinea.next());
				}catch(ParseException e){
					throw new ArchivoHandHeldException("No fue posible leer la fecha de venta en la linea "+lineaActual+" con el formateo "+expresionFecha,e);
				}
				v.setFechorventa(fecVenta);
			}else{
				throw new ArchivoHandHeldException("No fue posible leer la fecha de venta en la linea "+lineaActual);
			}
			// Parsed with the default locale set above, so "19.0000" only reads where the decimal
			// separator is a point.
			if(scannerLinea.hasNextBigDecimal()){
				v.setPrecioboleto(scannerLinea.nextBigDecimal());
			}else{
				throw new ArchivoHandHeldException("No fue posible leer el precio del boleto en la linea "+lineaActual);
			}
			
			/**
			 * Cuando existe linea pero vazia de un archivo el hasNextX() siempre devulve false
			 */
			if(scannerLinea.hasNext()){
				String fecCorte = scannerLinea.next();
				if(fecCorte != null && !fecCorte.trim().equals("")){
					SimpleDateFormat sdf = new SimpleDateFormat(formateoFecha);
					Date fecCorte2 = null;
					try {
						fecCorte2 = sdf.parse(fecCorte);
					} catch (ParseException e) {
						throw new ArchivoHandHeldException("No fue posible leer la fecha de corte en la linea "+lineaActual+" con el formateo "+expresionFecha,e);
					}
					v.setFechorcorte(fecCorte2);
				}
			}else{
				throw new ArchivoHandHeldException("No fue posible leer la fecha de corte en la linea "+lineaActual);
			}			
		}catch(ArchivoHandHeldException e){
			// Rethrown unchanged so the finally block still closes the scanner.
			throw e;
		}finally{
			scannerLinea.close();
		}		
		return v;
	}
	
	/**
	 * Abre el archivo indicado en {@link #pathArchivo} para su lectura.
	 * 
	 * @return lector posicionado al inicio del archivo
	 */
	private BufferedReader cargarArchivo() throws ArchivoHandHeldException {
		File f = new File(pathArchivo);
		FileReader fr = null;
		try {
			// FileReader uses the platform default charset.
			fr = new FileReader(f);
		} catch (FileNotFoundException e) {
			throw new ArchivoHandHeldException("No fue posible localizar el archivo :"+pathArchivo, e);
		}
		return new BufferedReader(fr);
	}

	public static void main(String[] args) {
		String expression = "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d) ([01]?[0-9]|2[0-3]):([0-5][0-9])";
		String inputStr = "10/11/2011 23:00";

		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if(matcher.matches()){
			System.out.println("asdf");
			System.out.println(matcher.group());
		}else{
			System.out.println("asdfasdfasdf");
		}	
		
		ArchivoVentas av = new ArchivoVentasCVS(args.length > 0 ? args[0] : "C:\\Users\\usuario\\ventaOffline.txt");
		try {
			List<VentaOffline> leerVentas = av.leerVentas();
			for (VentaOffline ventaOffline : leerVentas) {
				System.out.println(ventaOffline.getPrecioboleto());
				System.out.println(ventaOffline.getFechorcorte());
				System.out.println(ventaOffline.getFechorventa());
			}
		} catch (ArchivoHandHeldException e) {
			e.printStackTrace();
		}
	}
}
