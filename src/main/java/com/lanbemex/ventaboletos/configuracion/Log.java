package com.lanbemex.ventaboletos.configuracion;

import java.io.PrintStream;
import java.io.Serializable;
import java.net.URL;

import org.apache.log4j.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log
{
	 /**
	  * Every init overload and logMensaje writes to this single logger, whatever output or
	  * configuration URL is passed.
	  */
	 protected static Logger log =
	        LoggerFactory.getLogger("com.lanbemex.antiguo");

	public static final Prioridad FATAL = new Prioridad("FATAL");
	public static final Prioridad ERROR = new Prioridad("ERROR");
	public static final Prioridad AVISO = new Prioridad("WARN");
	public static final Prioridad INFO = new Prioridad("INFO");
	public static final Prioridad DEBUG = new Prioridad("DEBUG");
	
	public static Logger init()
	{
		return log;
	}
	
	/**
	 * @param pSalida salida del log
	 * @return logger
	 */
	public static Logger init(PrintStream pSalida)
	{		
		return log;
	}
	
	/**
	 * @param pUrl URL del archivo con la configuracion
	 * @return logger
	 */
	public static Logger init(URL pUrl)
	{
		return log;
	}
		
	/**
	 * @param pSalida salida default del log
	 * @param pUrl URL del archivo con la configuracion
	 * @return logger
	 */
	public static Logger init(PrintStream pSalida, URL pUrl)
	{	
		return log;
	}
	
	/**
	 * Clase interna para determinar la prioridad (replica de Log4j)
	 */
	private static class Prioridad implements Serializable
	{
		private static final long serialVersionUID = 1L;
		protected Level nivel = null;
		
		protected Prioridad(String pPrioridad)
		{
			nivel = Level.toLevel(pPrioridad);
		}
		
		public Level getLevel()
		{
			return nivel;
		}		
	} // Fin de la clase interna Prioridad
	
	/**
	 * Guarda un mensaje vacio de tipo INFO
	 */
	public static void logMensaje()
	{
		log.info("");
	}
	
	/**
	 * Guarda el mensaje de tipo DEBUG
	 * @param mensaje mensaje
	 */
	public static void logMensaje(String mensaje)
	{
		log.debug(mensaje);
	}

	/**
	 * Guarda el mensaje de tipo ERROR incluyendo
	 * el Stack Trace de la excepcion
	 * @param ex excepcion
	 */
	public static void logMensaje(Exception ex)
	{
		log.error("", ex);
	}
	
	/**
	 * Guarda un mensaje vacio de tipo DEBUG; la prioridad no se utiliza
	 * @param pPriority prioridad del mensaje
	 */
	public static void logMensaje(Prioridad pPriority)
	{
		log.debug("");
	}
	
	/**
	 * Guarda el mensaje de tipo DEBUG; la prioridad no se utiliza
	 * @param pPriority prioridad del mensaje
	 * @param pMensaje mensaje
	 */
	public static void logMensaje(Prioridad pPriority, String pMensaje)
	{
		log.debug(pMensaje);
	}
	
	/**
	 * @param pPriority prioridad del mensaje
	 * @param pEx expcion
	 */
	public static void logMensaje(Prioridad pPriority, Exception pEx)
      {
		log.error("", pEx);
	} 
	
}
