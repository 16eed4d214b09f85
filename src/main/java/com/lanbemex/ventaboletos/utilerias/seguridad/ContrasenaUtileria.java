/*
 * Checks a password against configurable minimums for length, letters, digits and non-word
 * characters, and hashes passwords for storage. Each constructor sets the minimums first and only
 * then calls cargarPattern, because the regexes embed those counts when they are compiled and
 * nothing recompiles them later. validarContrasenaCompleja checks length and then the three
 * patterns in a fixed order, throwing at the first failure. encriptarContrasena is static and
 * shares no state with validation.
 */
package com.lanbemex.ventaboletos.utilerias.seguridad;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class ContrasenaUtileria {
	private int CANT_MIN_CARACTER = 6;
	private int CANT_MIN_NUMERO = 1;
	private int CANT_MIN_LETRA = 1;
	private int CANT_ESPECIALES = 0;
	
	private Pattern patternHayNumero = null;
	private Pattern patternHayLetra = null;
	private Pattern patternHayEspeciales = null;
	
	public ContrasenaUtileria(){
		cargarPattern();
	}
	
	public ContrasenaUtileria(int cantMinCaracteres){
		this.CANT_MIN_CARACTER = cantMinCaracteres;
		cargarPattern();
	}
	
	private void cargarPattern(){
		// Example: with CANT_MIN_NUMERO at 1 this compiles to .*[0-9]{1,}+.*; the count applies to
		// a single run of [0-9], so a value of 2 asks for two adjacent digits, not two digits
		// anywhere.
		this.patternHayNumero = Pattern.compile(String.format(".*[0-9]{%s,}+.*", CANT_MIN_NUMERO));
		this.patternHayLetra = Pattern.compile(String.format(".*[a-zA-Z]{%s,}+.*", CANT_MIN_LETRA));
		// With the default CANT_ESPECIALES of 0 the group may repeat zero times, so find()
		// succeeds on any input, even an empty string.
		this.patternHayEspeciales = Pattern.compile(String.format("((.*[\\W]){%s,})", CANT_ESPECIALES));
	}
	
	public ContrasenaUtileria(int cantMinCaracteres, 
			int cantMinNumeros, int cantMinLetra, 
			int cantEspeciales){
		this.CANT_ESPECIALES = cantEspeciales;
		this.CANT_MIN_CARACTER = cantMinCaracteres;
		this.CANT_MIN_LETRA = cantMinLetra;
		this.CANT_MIN_NUMERO = cantMinNumeros;
		cargarPattern();
	}
	
	
	public static String encriptarContrasena(String contrasena){

		MessageDigest md;

		try {
			
			md = MessageDigest.getInstance("MD5");
			
		} catch (NoSuchAlgorithmException e) {
			
			throw new RuntimeException(e);
					
		}
		
		// getBytes() uses the platform default charset, so the hash of a non-ASCII password
		// depends on it. A null password throws NullPointerException here.
		byte[] password = md.digest(contrasena.getBytes());
		
		return Base64.byteArrayToBase64(password);

	}
	
	public void validarContrasenaCompleja(
			String contrasena) throws BusinessException{
		// A null contrasena throws NullPointerException before any rule is checked. Each
		// BusinessException carries the configured minimum as its only message argument.
		int i = contrasena.length();
		
		if( i < this.CANT_MIN_CARACTER )
			throw new BusinessException("complejidadContrasena.CANT_MIN_CARACTER", 
					new Object[]{ this.CANT_MIN_CARACTER });
		
		if( !this.patternHayLetra.matcher(contrasena).find() )
			throw new BusinessException("complejidadContrasena.CANT_MIN_LETRA", 
					new Object[]{ this.CANT_MIN_LETRA });
		
		if( !this.patternHayNumero.matcher(contrasena).find() )
			throw new BusinessException("complejidadContrasena.CANT_MIN_NUMERO", 
					new Object[]{ this.CANT_MIN_NUMERO });
		
		if( !this.patternHayEspeciales.matcher(contrasena).find())
			throw new BusinessException("complejidadContrasena.CANT_ESPECIALES", 
					new Object[]{ this.CANT_ESPECIALES });
	}
	
}
