/*
 * Loads the sales application's reference tables on a background SwingWorker thread and keeps them
 * in one static map keyed by table name, so that any screen can read them later through
 * obtenerTablaLocal. For every table, cargaTablas reads the local file path from the tables
 * properties and the fecHorAct timestamp stored in that file. It then asks the web-services host
 * for the table and keeps the server copy, or falls back to the local file when the request fails.
 * A running count is published to the progress dialog, which is only created if a caller asks for
 * a table before loading ends. Brand logos are decoded into their own cache after the brand table
 * loads. inicializarTablas must run before any call to obtenerTablaLocal, because
 * obtenerTablaLocal dereferences INSTANCIA.
 */
package com.lanbemex.ventaboletos.utilerias.tablaslocales;

import com.lanbemex.ventaboletos.transporte.Marca;
import com.lanbemex.ventaboletos.utilerias.ArchivoTablaXML;
import com.lanbemex.ventaboletos.utilerias.Base64;
import com.lanbemex.ventaboletos.utilerias.ManejaXML;
import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.configuracion.ConfigPuntoVenta;
import com.lanbemex.ventaboletos.utilerias.singleton.LogoMarcaSingleton;
import com.lanbemex.ventaboletos.utilerias.xstream.XStreamSCO;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solsatec.RequisicionHttpToXML;
import solsatec.Serializador;

/**
 * Single background task, created by inicializarTablas. Its Void result means callers learn the
 * outcome only through the shared map, the progress dialog and erroEnCargarTablas; the Integer
 * chunks are the running count of loaded tables.
 */
public class ManejaTablasLocales extends SwingWorker<Void, Integer>{

    private static Logger log = LoggerFactory.getLogger(ManejaTablasLocales.class);

    /**
     * Set by inicializarTablas and read by obtenerTablaLocal and done; it stays null until
     * inicializarTablas runs.
     */
    private static ManejaTablasLocales INSTANCIA;
        
    /**
     * Static, so the loaded tables outlive the worker; a second load replaces entries by key and
     * leaves untouched keys as they were.
     */
    private static HashMap<String, ManejaXML> misTablas = new HashMap<>();

    /**
     * Map keys, not server names: the server-side name is sent separately as the TABLA parameter
     * in cargaTablas, so the key and the request name can differ (for example "diagrama" is
     * requested as DIAGRAMA_AUTOBUS).
     */
    public static final String TABLA_OPERADORA_CARTAO = "OPERADORA_CARTAO";
    public static final String TABLA_TIPO_OPERACION_CC = "TIPO_OPERACION_CC";
	public static final String TABLA_MARCA = "marca";
	public static final String TABLA_PARADA = "parada";
	public static final String TABLA_PARADA_CVE = "paradaCve";
	public static final String TABLA_CATEGORIA = "categoria";
	public static final String TABLA_TURNO = "turno";
	public static final String TABLA_CLASE = "claseServicio";
    public static final String TABLA_FORMA_PAGO = "formaPago";	
    public static final String TABLA_MTVO_CANCELA = "motivoCancelacion";
	public static final String TABLA_TIPO_CORRIDA = "tipoCorrida";
	public static final String TABLA_NODO = "nodo";
	public static final String TABLA_TERMINAL_CVE = "terminalCve";
	public static final String TABLA_TERMINAL = "terminal";	
	public static final String TABLA_POBLACION = "poblacion";
	public static final String TABLA_TIPO_BOLETO = "tipoBoleto";
	/**
	 * Same string as TABLA_CLASE, so both constants read and write one map entry.
	 */
	public static final String TABLA_CLASE_SERVICIO = "claseServicio";
	public static final String TABLA_MOTIVO_CAMBIO = "motivoCambio";
	/**
	 * Same string as TABLA_MTVO_CANCELA, so both constants address one map entry.
	 */
	public static final String TABLA_MOTIVO_CANCELACION = "motivoCancelacion";
	public static final String TABLA_MOTIVO_DEVOLUCAO_BILHETE = "motivoDevolucaoBilhete";
	public static final String TABLA_PRODUCTO_SERVICIO = "PRODUCTO_SERVICIO";
	public static final String TABLA_MOTIVO_REIMPRESION = "motivoReimpresion";
	public static final String TABLA_TIPO_IDENTIFICACION = "tipoIdentificacion";
	public static final String TABLA_PUNTO_VENTA = "puntoVenta";
	public static final String TABLA_RUTA = "ruta";
	public static final String TABLA_MONEDA = "moneda";
	public static final String TABLA_TIPO_MOVIMIENTO = "tipoMovimiento";
	public static final String TABLA_EMPRESA = "empresa";
	public static final String TABLA_TIPO_EMPLEADO = "tipoEmpleado";
	public static final String TABLA_DIAGRAMA = "diagrama";
	public static final String TABLA_ARTICULO = "articulo";
	public static final String TABLA_CLASIFICACION = "clasificacion";
	public static final String TABLA_MOTIVO_AJUSTE = "motivoAjuste";
	public static final String TABLA_FORMA_PAGO_TAN = "formaPagoTAN";
	public static final String TABLA_ESTADO_VENTA = "estadoVenta";
	public static final String TABLA_MEDIOINFORMATIVO = "medioInformativo";
	public static final String TABLA_MOTIVOVIAJE = "motivoViaje";
	public static final String TABLA_TIPODOMICILIO = "tipoDomicilio";
	public static final String TABLA_TIPOOCUPACION = "tipoOcupacion";
	public static final String TABLA_COLONIA= "colonia";
	public static final String TABLA_CIUDAD = "ciudad";
	public static final String TABLA_ESTADO = "estado";
	public static final String TABLA_CLAVE_TELEFONICA = "claveTelefonica";
	public static final String TABLA_RESPUESTA_TELEFONICA = "respuestaTelefonica";
	public static final String TABLA_ROL_OPERATIVO = "rolOperativo";
	public static final String TABLA_TIPO_CORTESIA = "tipoCortesia";
	public static final String TABLA_SECRETARIA = "secretaria";
	public static final String TABLA_GRADO_ESTUDIO = "gradoEstudio";
	public static final String TABLA_ESTADO_CIVIL = "estadoCivil";
	public static final String TABLA_STATUS_ENVIO = "statusEnvio";
	public static final String TABLA_TIPO_PTOVTA = "tipoPtovta";
	public static final String TABLA_PARADA_EQUIVALENCIA = "paradaEquivalencia";
	public static final String TABLA_CATEGORIA_EQUIVALENCIA = "categoriaEquivalencia";
	public static final String TABLA_FORMA_PAGO_EQUIVALENCIA = "formaPagoEquivalencia";
	public static final String TABLA_EMPRESA_ELEKTRA_EQUIVALENCIA_SQL = "empresaElektraEquivalencia";
	public static final String TABLA_TIPO_SERVICIO_ELEKTRA_EQUIVALENCIA_SQL = "tipoServicioEquivalencia";
	public static final String TABLA_PAGO_DIFERIDO = "pagoDiferido";	
	public static final String TABLAS_CLIENTE_VENTA = "tablasClienteVenta";
	public static final String TABLAS_EQUIVALENCIA_SOCIOS = "tablasEquivalenciaSociosComerciales";

    /**
     * Used only as the upper bound handed to the progress dialog; the dialog's progress comes from
     * the published CANT_TABLAS_CARGADAS values.
     */
    public static final int CANT_TABLAS_CARGAR = 37;
    /**
     * Static running count, reset to 0 at the start of cargaTablas and raised after table steps;
     * obtenerTablaLocal reads it to seed a new dialog with the progress reached so far.
     */
    private static int CANT_TABLAS_CARGADAS;    

    /**
     * Static initializers run when the class is initialized, for example on the first
     * inicializarTablas call, so AplicacionVenta must already hold its properties and
     * point-of-sale configuration by then.
     */
    private static Properties miProperties = AplicacionVenta.getInstancia().getTablasProperties();
    private static ConfigPuntoVenta miConfigPV = AplicacionVenta.getInstancia().getMiConfigPV();
    /**
     * Every local table path from the properties is appended directly to this string, with no
     * separator added between them.
     */
    private String appDirectory = AplicacionVenta.getInstancia().getAppDirectory();

    /**
     * Stays null unless obtenerTablaLocal runs before the worker finishes; process and done both
     * check for null before touching it.
     */
    private DlgCargandoTablas dlgCargandoTablas;
    /**
     * Written by doInBackground when loading fails. done reads it, which SwingWorker runs only
     * after doInBackground has returned.
     */
    private Throwable erroEnCargarTablas;

    /**
     * Private, so the only instance is the one inicializarTablas creates.
     */
    private ManejaTablasLocales(){
    }

    /**
     * Inicializa y carga las tablas necesaria
     */
    public static void inicializarTablas(){
        // Replaces any earlier instance. The table map is static and is not cleared, so tables
        // from an earlier run remain until overwritten.
        INSTANCIA = new ManejaTablasLocales();
        // Starts doInBackground on a worker thread and returns at once; the tables fill in while
        // the caller goes on.
        INSTANCIA.execute();
    }

    /**
     * Regresa la tabla solicitada
     * @param unaTabla String
     * @return ManejaXML
     */
    public static ManejaXML obtenerTablaLocal(String unaTabla){
        // isDone is also true when loading ended with an error, so in that case the map is read
        // without any dialog.
        if(!INSTANCIA.isDone()){
            // Seeds the dialog with the count already reached and the total, so the bar starts
            // where loading is rather than at zero; later counts arrive through process.
            INSTANCIA.dlgCargandoTablas = new DlgCargandoTablas(CANT_TABLAS_CARGADAS, CANT_TABLAS_CARGAR);
            INSTANCIA.dlgCargandoTablas.setVisible(true);
        }
        // The map is read after setVisible returns. A key that was never loaded, or whose load
        // failed, gives null.
        return misTablas.get(unaTabla);
    }

    /**
     * Loads the tables one after another in a fixed order. Nothing is retried: the first
     * TablaLocalException stops the remaining tables, and the tables already placed in the map
     * stay there.
     */
    private void cargaTablas() throws TablaLocalException{
        String miDirecion = "";
        String miAction  = "";
        String miFecHorAct = "";

        // Reset so the published values count from zero for this run.
        CANT_TABLAS_CARGADAS = 0;        
        log.debug("memory:free=" + Runtime.getRuntime().freeMemory()); 
        try{
        	miAction = "/cargaTablas.do";
        	// Table steps follow the same pattern: take the local file path from the properties,
        	// read that file's stored timestamp, then request the table from the host by name.
        	miDirecion = miProperties.getProperty("Diretorio.OperadoraCartao");
            // Spaces are removed from the stored timestamp before it is sent as a request
            // parameter; for example a stored value "ab cd" is sent as "FECHORACT=abcd".
            miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            // When the local file gives no timestamp (missing file, unreadable file, or no
            // fecHorAct attribute), the parameter becomes "FECHORACT=1".
            cargarTabla(TABLA_OPERADORA_CARTAO, miAction, miDirecion, new String[]{"TABLA=OPERADORA_CARTAO","FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            // publish only queues the value; SwingWorker later passes it to process on the event
            // dispatch thread, possibly together with other queued values.
            publish(CANT_TABLAS_CARGADAS);  
            
            miDirecion = miProperties.getProperty("Diretorio.TipoOperacionCC");
            miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPO_OPERACION_CC, miAction, miDirecion, new String[]{"TABLA=TIPO_OPERACION_CC","FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);   
        	
	        miDirecion = miProperties.getProperty("Diretorio.Parada");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_PARADA, miAction, miDirecion, new String[]{"TABLA=PARADA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.ParadaCve");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_PARADA_CVE, miAction, miDirecion, new String[]{"TABLA=PARADA_CVE", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            log.debug("memory:free=" + Runtime.getRuntime().freeMemory()); 
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Marca");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MARCA, miAction, miDirecion, new String[]{"TABLA=MARCA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            // Must follow the brand table load, because it reads that table from the map; if the
            // brand table is absent it does nothing.
            cargarSingletonLogoMarca();
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoBoleto");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            // Categories use their own action, /BuscarTodasCategorias.do, and their local file
            // path comes from the Diretorio.TipoBoleto property.
            cargarTabla(TABLA_CATEGORIA, "/BuscarTodasCategorias.do", miDirecion, new String[]{"TABLA=CATEGORIA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.FormaPago");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_FORMA_PAGO, miAction, miDirecion, new String[]{"TABLA=FORMA_PAGO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.PuntoVenta");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_PUNTO_VENTA, miAction, miDirecion, new String[]{"TABLA=PUNTO_VENTA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoPtovta");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPO_PTOVTA, miAction, miDirecion, new String[]{"TABLA=TIPO_PTOVTA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.ClaseServicio");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_CLASE_SERVICIO, miAction, miDirecion, new String[]{"TABLA=CLASE_SERVICIO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoIdentificacion");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPO_IDENTIFICACION, miAction, miDirecion, new String[]{"TABLA=TIPO_IDENTIFICACION", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.MotivoCancelacion");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MOTIVO_CANCELACION, miAction, miDirecion, new String[]{"TABLA=MOTIVO_CANCELACION", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.MotivoDevolucaoBilhete");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MOTIVO_DEVOLUCAO_BILHETE, miAction, miDirecion, new String[]{"TABLA=MOTIVO_DEVOLUCAO_BILHETE", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Ruta");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_RUTA, miAction, miDirecion, new String[]{"TABLA=RUTA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoMovimiento");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPO_MOVIMIENTO, miAction, miDirecion, new String[]{"TABLA=TIPO_MOVIMIENTO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Empresa");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_EMPRESA, miAction, miDirecion, new String[]{"TABLA=EMPRESA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoEmpleado");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPO_EMPLEADO, miAction, miDirecion, new String[]{"TABLA=TIPO_EMPLEADO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS); 
            
            miDirecion = miProperties.getProperty("Diretorio.Diagrama");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_DIAGRAMA, miAction, miDirecion, new String[]{"TABLA=DIAGRAMA_AUTOBUS", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Nodo");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            // The literal "nodo" is the same string as TABLA_NODO, so lookups with that constant
            // find this entry.
            cargarTabla("nodo", miAction, miDirecion, new String[]{"TABLA=NODO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.EstadoVenta");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_ESTADO_VENTA, miAction, miDirecion, new String[]{"TABLA=ESTADO_VENTA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.MedioInformativo");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MEDIOINFORMATIVO, miAction, miDirecion, new String[]{"TABLA=MEDIO_INFORMATIVO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.MotivoViaje");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MOTIVOVIAJE, miAction, miDirecion, new String[]{"TABLA=MOTIVO_VIAJE", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoDomicilio");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPODOMICILIO, miAction, miDirecion, new String[]{"TABLA=TIPO_DOMICILIO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            
            miDirecion = miProperties.getProperty("Diretorio.Turno");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TURNO, miAction, miDirecion, new String[]{"TABLA=TURNO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Moneda");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MONEDA, miAction, miDirecion, new String[]{"TABLA=MONEDA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoOcupacion");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPOOCUPACION, miAction, miDirecion, new String[]{"TABLA=TIPO_OCUPACION", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Ciudad");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_CIUDAD, miAction, miDirecion, new String[]{"TABLA=CIUDAD", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.MotivoReimpresion");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MOTIVO_REIMPRESION, miAction, miDirecion, new String[]{"TABLA=MOTIVO_REIMPRESION", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.ClaveTelefonica");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_CLAVE_TELEFONICA, miAction, miDirecion, new String[]{"TABLA=CLAVE_TELEFONICA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.RespuestaTelefonica");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_RESPUESTA_TELEFONICA, miAction, miDirecion, new String[]{"TABLA=RESPUESTA_TELEFONICA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.RolOperativo");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_ROL_OPERATIVO, miAction, miDirecion, new String[]{"TABLA=ROL_OPERATIVO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.MotivoAjuste");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_MOTIVO_AJUSTE, miAction, miDirecion, new String[]{"TABLA=MOTIVO_AJUSTE", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Clasificacion");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_CLASIFICACION, miAction, miDirecion, new String[]{"TABLA=CLASIFICACION", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Articulo");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_ARTICULO, miAction, miDirecion, new String[]{"TABLA=ARTICULO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.TipoCortesia");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_TIPO_CORTESIA, miAction, miDirecion, new String[]{"TABLA=TIPO_CORTESIA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            miDirecion = miProperties.getProperty("Diretorio.Secretaria");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_SECRETARIA, miAction, miDirecion, new String[]{"TABLA=SECRETARIA", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);
            
            // Raises and publishes the count with no table request at this step.
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);

            miDirecion = miProperties.getProperty("Diretorio.Estado");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_ESTADO, miAction, miDirecion, new String[]{"TABLA=ESTADO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);            

            miDirecion = miProperties.getProperty("Diretorio.GradoEstudio");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_GRADO_ESTUDIO, miAction, miDirecion, new String[]{"TABLA=GRADO_ESTUDIO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);            

            miDirecion = miProperties.getProperty("Diretorio.EstadoCivil");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_ESTADO_CIVIL, miAction, miDirecion, new String[]{"TABLA=ESTADO_CIVIL", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);            

            miDirecion = miProperties.getProperty("Diretorio.FormaPagoTAN");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_FORMA_PAGO_TAN, miAction, miDirecion, new String[]{"TABLA=FORMA_PAGO_TAN_SQL", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);   
            
            miDirecion = miProperties.getProperty("Diretorio.PagoDiferido");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_PAGO_DIFERIDO, miAction, miDirecion, new String[]{"TABLA=PAGO_DIFERIDO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);   
            
            miDirecion = miProperties.getProperty("Diretorio.StatusEnvio");
	        miFecHorAct = getFecHorActLocal(miDirecion).replaceAll(" ", "");
            cargarTabla(TABLA_STATUS_ENVIO, miAction, miDirecion, new String[]{"TABLA=STATUS_ENVIO", "FECHORACT=" + (miFecHorAct.equals("")? "1": miFecHorAct)});
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS);   
            
            log.debug("memory:free=" + Runtime.getRuntime().freeMemory());
            
            // Last progress step after the final table load, sent after the free-memory log.
            CANT_TABLAS_CARGADAS++;
            publish(CANT_TABLAS_CARGADAS); 
        }catch(TablaLocalException e){
            throw e;
        }catch(Throwable e){
            // Any other failure, such as one thrown while reading a local timestamp, is wrapped in
            // a TablaLocalException with a general message, with the cause kept.
            throw new TablaLocalException("Ocorreu um erro ao tentar atualizar as tabelas locais", e);
        }
    }
    
    /**
     * Agrega las imagenes correspondientes a Marca
     */
    private void cargarSingletonLogoMarca(){
    	// Both the brand table load and this method use TABLA_MARCA, so the table loaded just
    	// before is the one parsed here.
    	if(misTablas.containsKey(TABLA_MARCA)){
    		// A new XStream per call, given the two aliases that match the table's XML: each MARCA
    		// element becomes a Marca and the root Tabla element becomes a List.
    		XStream xstream = XStreamSCO.newXStream();
    		xstream.alias("MARCA", Marca.class);
        	xstream.alias("Tabla", List.class);
        	// The brand table is turned back into an XML string so that XStream can rebuild Marca
        	// objects from it.
        	String strXML = misTablas.get(TABLA_MARCA).getXMLToString();
        	List<Marca> marcas = (List<Marca>)xstream.fromXML(strXML);
        	for(Marca marca : marcas){
        		try{
	        		// Only brands with a non-empty logo string are decoded. An id that is already
	        		// cached keeps its earlier image, so a later load does not replace it.
	        		if((marca.getLogotipomarca() != null && !marca.getLogotipomarca().isEmpty()) &&
	        			!LogoMarcaSingleton.getInstance().containsLogoMarca(marca.getMarcaId())){
	        			// The decoded bytes are stored on the Marca first and then copied into the
	        			// singleton cache by brand id.
	        			marca.setbLogotipomarca(Base64.altBase64ToByteArray(marca.getLogotipomarca()));
	        			LogoMarcaSingleton.getInstance().putLogoMarca(marca.getMarcaId(), marca.getbLogotipomarca());
	        		}
        		}catch(Throwable e){
        			log.error("Erro ao carregar imagem da marca " + marca.getDescmarca(), e);
        		}
        	}
    	}
    }

    /**
     * Returns the fecHorAct attribute of the local table file, or an empty string. As a side
     * effect it makes sure the file exists and is readable as a table.
     */
    private String getFecHorActLocal(String unaDirecion) throws Exception{
        File miArchivo = new File(appDirectory + unaDirecion);
        // An existing file is parsed with ManejaXML; a missing one is created below.
        if (miArchivo.exists()) {
            try {                
                ManejaXML miTabla = new ManejaXML(appDirectory + unaDirecion);
                // A missing attribute maps to "", which cargaTablas then sends as FECHORACT=1.
                return miTabla.getRootAttributeValue("fecHorAct") == null ? "" : miTabla.getRootAttributeValue("fecHorAct") ;
            } catch (Exception e) {
                // A file that cannot be parsed is overwritten with an empty table, so the next
                // fallback read in cargarTabla gets an empty table in place of the error.
                FileOutputStream miArchivoXML = new FileOutputStream( new File(appDirectory + unaDirecion) );
                String text = "<Tabla></Tabla>";
                // The empty-table text goes through Serializador.ObjToByteArr before writing, so
                // the file holds those bytes, the same way the parse-failure branch above writes
                // it.
                byte[] encodedTxt = Serializador.ObjToByteArr(text);
                miArchivoXML.write(encodedTxt);
                miArchivoXML.flush();
                miArchivoXML.close();

                return "";
            }
        }else{
            // Creates the missing file with the same empty-table content as the parse-failure
            // branch.
            try {
                FileOutputStream miArchivoXML = new FileOutputStream( new File(appDirectory + unaDirecion) );
                String text = "<Tabla></Tabla>";
                byte[] encodedTxt = Serializador.ObjToByteArr(text);
                miArchivoXML.write(encodedTxt);
                miArchivoXML.flush();
                miArchivoXML.close();
      
                return "";
                
            } catch (Exception e) {
                // A failure to create the file is only logged; the method still returns "", and
                // the later local fallback in cargarTabla may then fail for this table.
                log.error("Error en la creacion del archivo XML",e);
            }
            return "";
        }                
    }

    /**
     * Fetches one table from the host and stores it under miNombreTabla. A request failure is not
     * an error here: it switches to the local copy. Only a failure to build the ManejaXML, from
     * either source, becomes a TablaLocalException.
     */
    private void cargarTabla(String miNombreTabla, String miAction, String miDireccion, String [] param) throws TablaLocalException{
        String miResponseXML = "";
        ManejaXML miTabla = null;
        try {
            log.info("Cargar tabla:" + miNombreTabla);
            try {
                // The URL is the configured web-services host followed by the action, and param
                // carries the TABLA and FECHORACT pairs built in cargaTablas.
                miResponseXML = RequisicionHttpToXML.enviaRequisicaoToStr(miConfigPV.getHostWebServices() + miAction, param);
            } catch (Exception e) {
                log.error("Error en la requisicion de tabla locales", e);
                // null marks "no server answer" and picks the local-file constructor below. An
                // empty string would still take the server branch.
                miResponseXML = null;
            }

            // Sin respuesta del servidor se usa la copia local
            miTabla = miResponseXML != null? 
            		new ManejaXML(miResponseXML, appDirectory + miDireccion) : 
            			new ManejaXML(appDirectory + miDireccion);

            if (log.isDebugEnabled()) {
            }
            // put replaces an entry with the same key, so a table loaded again replaces the
            // earlier one.
            misTablas.put(miNombreTabla, miTabla);

        }catch (Throwable e){
            // Any Throwable, including errors that are not exceptions, is wrapped with the table's
            // name, which is the message shown to the user when done displays the error dialog.
            throw new TablaLocalException("Não foi possível carregar a tabela " + miNombreTabla, e);
        }
    }

	private void cargarTablaNovo(String miNombreTabla, String miAction, String miDireccion, String [] param) throws TablaLocalException{
	    String miResponseXML = "";
	    ArchivoTablaXML miTabla = null;
	    try {
	        log.info("Cargar tabla:" + miNombreTabla);
	        try {
	            miResponseXML = RequisicionHttpToXML.enviaRequisicaoToStr(miConfigPV.getHostWebServices() + miAction, param);
	        } catch (Exception e) {
	            log.error("Error en la requisicion de tabla locales", e);
	            miResponseXML = null;
	        }
	
	        miTabla = miResponseXML != null? 
	        		new ArchivoTablaXML(miResponseXML, appDirectory + miDireccion) : 
	        		new ArchivoTablaXML(appDirectory + miDireccion);
	
	        if (log.isDebugEnabled()) {
	        }
	        ((HashMap) misTablas).put(miNombreTabla, miTabla);
	
	    }catch (Throwable e){
	        throw new TablaLocalException("Não foi possível carregar a tabela " + miNombreTabla, e);
	    }
	}
    

    @Override
    protected Void doInBackground() throws Exception {
    	// Runs on the worker thread. Failures are stored, not thrown, so SwingWorker still
    	// finishes normally and done can report them.
    	log.debug("inicio carga tablas");
        try{
            cargaTablas();
        } catch(Throwable e){
            log.error("",e);
            // The stored Throwable is what done shows; the return value carries nothing.
            erroEnCargarTablas = e;
        }
        return null;
    }

    @Override
    protected void done() {
    	log.debug("fim carga tablas");
        // The dialog exists only if obtenerTablaLocal was called before loading finished. Without
        // it, an error is only logged and no message box appears.
        if(INSTANCIA.dlgCargandoTablas != null){
            log.debug("fechando dlg");
            // done runs on the event dispatch thread, so hiding and disposing the dialog happens
            // on the Swing thread.
            dlgCargandoTablas.setVisible(false);
            dlgCargandoTablas.dispose();
            if(erroEnCargarTablas != null){
                // Shows the message of the stored exception; a TablaLocalException from
                // cargarTabla names the table that failed.
                JOptionPane.showMessageDialog(null, erroEnCargarTablas.getMessage(), "Tabelas Locais", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Override
    protected void process(List<Integer> chunks) {
        // Values published before any dialog exists are dropped; the dialog gets its starting
        // count from CANT_TABLAS_CARGADAS when it is created.
        if(dlgCargandoTablas != null){
            // Only the last chunk matters because each published value is a running total; for
            // example, a batch of 3, 4, 5 sets the dialog to 5.
            Integer cantTablasCargadas = chunks.get( chunks.size()-1);
            dlgCargandoTablas.actualizarCantTablas(cantTablasCargadas);
        }
    }
}
