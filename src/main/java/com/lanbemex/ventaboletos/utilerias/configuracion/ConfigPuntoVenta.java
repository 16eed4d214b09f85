/*
 * Holds the settings of one point-of-sale station: web service hosts, printer and scale addresses
 * and types, card reader and vending dispenser values, kiosk credentials and several report and
 * receipt flags. The application directory must be set first, because both loaders build their
 * file paths from it. setConfigPuntoVenta and setConfigImpresoras each open a file under that
 * directory's configuraciones folder, parse it with the parser from crearSAXBuilder, and copy
 * child element texts into fields through the setters. Fields that neither loader touches keep
 * their declared defaults until a caller uses their setters. Read and parse errors are written to
 * Log rather than thrown, so a call can leave the object partly loaded.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

import com.lanbemex.ventaboletos.configuracion.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ConfigPuntoVenta implements Serializable{
    
	private static final long serialVersionUID = 1L;
	private String hostWebServices;
    private String hostWebServicesCentral;
    private String hostWebServicesVoceo;
    private String hostWebServicesPizarra;
    private String hostWebServicesTiempoAire;
    private String hostWebServicesEventosExtras;
    /**
     * Both report destinations start as IMPRESORA, and neither XML loader here changes them; only
     * their setters do.
     */
    private DestinoImpresion destinoReporteCorte = DestinoImpresion.IMPRESORA;
    private DestinoImpresion destinoReporteVenta = DestinoImpresion.IMPRESORA;
    /**
     * These report and receipt flags have fixed defaults and are never read from XML; callers
     * change them through their setters.
     */
    private boolean reporteArqueoyCorteTrataReexpedicion = true;
    private boolean centroTelefonicoOcupaSDos = true;
    private boolean imprimeTicketCambiario = false;
    private boolean imprimirReciboEventoExtra = false;
    private boolean imprimirReciboAjusteEventoExtra = false;
    private boolean permiteImpresoraRed = false;
    /**
     * The address and type fields below are filled in pairs by setConfigImpresoras, one pair per
     * configImpresora* element, and stay null when their element is absent.
     */
    private String miDireccionImpresion;
    private ClienteProducto clienteProducto;
    private String miTipoImpresora;
    private String miAppDirectory;
    private String miDireccionImpresoraSecundaria;
    private String miTipoImpresoraSecundaria;
    private String miDireccionImpresoraEtiquetas;
    private String miTipoImpresoraEtiquetas;
    private String miDireccionImpresoraTaxi;
    private String miTipoImpresoraTaxi;
    private String miDireccionImpresoraIntermedio;
    private String miTipoImpresoraIntermedio;
    private String miDireccionBascula;
    /**
     * Starts as "1", the same value the configBascula fallback uses, so a missing or failed scale
     * section still leaves the type at "1".
     */
    private String miTipoBascula = "1";
    private String miDireccionImpresoraVoucher;
    private String miTipoImpresoraVoucher;
    /**
     * Set from the conexionAutomatica text, and stays false unless that text is "true" in any
     * letter case.
     */
    private boolean conexionTarjeta = false;
    private String puertoLector;
    private String marcaLector;
    private String modeloLector;
    private String miDireccionImpresoraTiempoAire;
    private String miTipoImpresoraTiempoAire;
    /**
     * The CrediSenda pair is never loaded from XML; only its public setters write it.
     */
    private String miDireccionImpresoraCrediSenda;
    private String miTipoImpresoraCrediSenda;
    private String puertoDispensadorKiotech;
    private String appName;
    private String timeOut;
    private String nodoId;
    /**
     * The kiosk credentials and totem company fields come only from the optional kiosco element.
     */
    private String usuario_clave;
    private String usuario_password;
    private String totem_empresa_id;
    private String totem_empresa_nome;
    private String leyendaExtraviado;
    /**
     * Boxed, so it stays null until setConfigPuntoVenta reaches the contingencia element; a caller
     * that unboxes it before then gets a NullPointerException.
     */
    private Boolean enContingencia;
    
    public String getMiAppDirectory() {
		return miAppDirectory;
	}


	/**
	 * Must be called before either loader, because getConfigPuntoVenta prefixes every path with
	 * this value; if it is left null, the path begins with the text "null".
	 */
	public void setMiAppDirectory(String miAppDirectory) {
		this.miAppDirectory = miAppDirectory;
	}


	/**
	 * Resolves a configuration file name against the application directory and opens it, returning
	 * null instead of throwing when the file does not exist.
	 */
	private InputStream getConfigPuntoVenta(String unaDireccion) {
        try {
            InputStream in = null;
            // No separator is added after configuraciones, so unaDireccion needs its own leading
            // slash: with directory /opt/pv and "/pv.xml" the file is
            // /opt/pv/configuraciones/pv.xml.
            File miF = new File(getMiAppDirectory() + "/configuraciones" + unaDireccion);
            if (!miF.exists()) {
                return null;
            }
            in = new FileInputStream(miF);
            return in;
        } catch (Exception e) {
            // Opening failures, such as a path that names a directory, are rethrown unchecked, so
            // they pass straight through the IOException catch in both loaders.
            throw new RuntimeException(e);
        }
    }

    // Parser that does not resolve external entities or DTDs
    private SAXBuilder crearSAXBuilder() {
        // Both loaders get a fresh parser from this method, so a parser setting changed here
        // applies to every configuration file this class reads.
        SAXBuilder miSb = new SAXBuilder();
        miSb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        miSb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        miSb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return miSb;
    }
    
    /**
     * Loads the web service hosts, node id, contingency flag and kiosk values from the file named
     * by unaDireccion; calling it again re-reads the file and overwrites the fields it reaches.
     */
    public void setConfigPuntoVenta(String unaDireccion) {
        try {
            InputStream miFileConfig = getConfigPuntoVenta(unaDireccion);
            SAXBuilder miSb = crearSAXBuilder();
            Document miXmlConfig = miSb.build(miFileConfig);
            Element miElementoRoot = miXmlConfig.getRootElement();
            // webService is required: if it is absent, getChild returns null and the next line
            // throws a NullPointerException that neither outer catch handles.
            Element miElemento = miElementoRoot.getChild("webService");
            // getChildText yields null for a missing child, so an absent host or hostCentral
            // element simply stores null.
            setHostWebServices(miElemento.getChildText("host"));
            setHostWebServicesCentral(miElemento.getChildText("hostCentral"));
            // nodo and contingencia share one guard, so an exception while setting nodo would also
            // skip contingencia; either way loading continues with the kiosk block.
            try{
                setNodoId(miElemento.getChildText("nodo"));
                // The text becomes a Boolean through Boolean.valueOf: "true" or "TRUE" give true,
                // while "si", an empty element or a missing one give false.
                setEnContingencia(miElemento.getChildText("contingencia"));
            }catch (Exception ex){
                Log.logMensaje(ex);
            }
            // kiosco is optional; when it is absent, the credential and totem fields keep whatever
            // values they had before this call.
            Element miElementoKiosco = miElementoRoot.getChild("kiosco");
            if(miElementoKiosco != null)
            {
            	// Each kiosk credential has its own guard, so one failure is logged without
            	// dropping the other; the two totem fields are set together under a single guard.
            	try{
                setUsuario_clave(miElementoKiosco.getChildText("usuario_clave"));
	            }catch (Exception ex){
	                Log.logMensaje(ex);
	            }
            	try{
                setUsuario_password(miElementoKiosco.getChildText("usuario_password"));
	            }catch (Exception ex){
	                Log.logMensaje(ex);
	            }
	            try{
	                setTotem_empresa_id(miElementoKiosco.getChildText("totem_empresa_id"));
	                setTotem_empresa_nome(miElementoKiosco.getChildText("totem_empresa_nome"));
	            }catch (Exception ex){
	                Log.logMensaje(ex);
	            }
            }
            // The four secondary hosts are read after the kiosk block and each one is guarded
            // separately; a failure logs a fixed message instead of the exception itself.
            try{
                setHostWebServicesVoceo(miElemento.getChildText("hostVoceo"));
            }catch (Exception e){
                Log.logMensaje("Error al cargar el host de voceo");
            }
            try{
                setHostWebServicesPizarra(miElemento.getChildText("hostPizarra"));
            }catch (Exception e){
                Log.logMensaje("Error al cargar el host de pizarras");
            }
             try{
                setHostWebServicesTiempoAire(miElemento.getChildText("hostTiempoAire"));
            }catch (Exception e){
                Log.logMensaje("Error al cargar el host de tiempo aire");
            }try{
                setHostWebServicesEventosExtras(miElemento.getChildText("hostEventosExtras"));
            }catch (Exception e){
                Log.logMensaje("Error al cargar el host de eventos extra");
            }
            
        } catch (IOException e) {
            Log.logMensaje(e);
        } catch (JDOMException e) {
            Log.logMensaje(e);
        }
    }
    
    /**
     * Loads the device settings from the file named by unaDireccion: one address and type pair per
     * printer or scale section, plus the card reader and vending dispenser values.
     */
    public void setConfigImpresoras(String unaDireccion) {
        try {
            InputStream miFileConfig = getConfigPuntoVenta(unaDireccion);
            SAXBuilder miSb = crearSAXBuilder();
            Document miXmlConfig = miSb.build(miFileConfig);
            Element miElementoRoot = miXmlConfig.getRootElement();
            // configImpresora and configImpresoraSecundaria have no null check, so if either is
            // missing the call ends with a NullPointerException before any optional section is
            // read.
            Element miElementoImpresion = miElementoRoot.getChild("configImpresora");
            setMiDireccionImpresion(miElementoImpresion.getChildText("direccionImpresora"));
            setMiTipoImpresora(miElementoImpresion.getChildText("tipoImpresora"));
            // The same element variable is reused for every section, so each block fetches its own
            // element before reading from it.
            miElementoImpresion = miElementoRoot.getChild("configImpresoraSecundaria");
            setMiDireccionImpresoraSecundaria(miElementoImpresion.getChildText("direccionImpresora"));
            setMiTipoImpresoraSecundaria(miElementoImpresion.getChildText("tipoImpresora"));
            miElementoImpresion = miElementoRoot.getChild("configImpresoraEtiquetas");
            // The optional sections follow one pattern: when the section is absent its fields are
            // left untouched, when present both values are read, and an exception falls back to
            // fixed values where the block gives them.
            if(miElementoImpresion != null) {
                try {
                    setMiDireccionImpresoraEtiquetas(miElementoImpresion.getChildText("direccionImpresora"));
                    setMiTipoImpresoraEtiquetas(miElementoImpresion.getChildText("tipoImpresora"));
                } catch (Exception e) {
                    // The label printer fallback is an empty address with type "4"; new
                    // Integer(4).toString() is just the string "4".
                    setMiDireccionImpresoraEtiquetas("");
                    setMiTipoImpresoraEtiquetas(new Integer(4).toString());
                    Log.logMensaje("No hay impresora de equipajes configurada");
                }
            }
            miElementoImpresion = miElementoRoot.getChild("configImpresoraTaxi");
            if(miElementoImpresion != null) {
                try {
                    setMiDireccionImpresoraTaxi(miElementoImpresion.getChildText("direccionImpresora"));
                    setMiTipoImpresoraTaxi(miElementoImpresion.getChildText("tipoImpresora"));
                } catch (Exception e) {
                    // The taxi printer fallback is an empty address with type "1".
                    setMiDireccionImpresoraTaxi("");
                    setMiTipoImpresoraTaxi(new Integer(1).toString());
                    Log.logMensaje("No hay impresora de taxis configurada");
                }
            }
            miElementoImpresion = miElementoRoot.getChild("configImpresoraIntermedio");
            if(miElementoImpresion != null) {
                try {
                    setMiDireccionImpresoraIntermedio(miElementoImpresion.getChildText("direccionImpresora"));
                    setMiTipoImpresoraIntermedio(miElementoImpresion.getChildText("tipoImpresora"));
                } catch (Exception e) {
                    // The intermediate printer fallback is an empty address with type "0".
                    setMiDireccionImpresoraIntermedio("");
                    setMiTipoImpresoraIntermedio(new Integer(0).toString());
                    Log.logMensaje("No hay impresora de intermedio configurada");
                }
            }
            miElementoImpresion = miElementoRoot.getChild("configBascula");
            if(miElementoImpresion != null) {
                try {
                    setMiDireccionBascula(miElementoImpresion.getChildText("direccionBascula"));
                    setMiTipoBascula(miElementoImpresion.getChildText("tipoBascula"));
                } catch (Exception e) {
                    // The scale falls back to address COM1 and type "1", which matches the field's
                    // declared default.
                    setMiDireccionBascula("COM1");
                    setMiTipoBascula("1");
                    Log.logMensaje("No hay bascula configurada");
                }
            }
            
            miElementoImpresion = miElementoRoot.getChild("configImpresoraVoucher");
            if(miElementoImpresion != null) {
                try {
                    setMiDireccionImpresoraVoucher(miElementoImpresion.getChildText("direccionImpresora"));
                    setMiTipoImpresoraVoucher(miElementoImpresion.getChildText("tipoImpresora"));
                } catch (Exception e) {
                    // The voucher, card reader, air-time and vending sections have no fallback
                    // values; a failure only logs a message and keeps the earlier values.
                    Log.logMensaje("No hay impresora de voucher");
                }
            }
            
            miElementoImpresion = miElementoRoot.getChild("conexionTarjeta");
            if(miElementoImpresion != null) {
                try {
                    // Only the text "true", ignoring case, turns on the automatic connection; an
                    // empty or missing conexionAutomatica element leaves it false.
                    setConexionTarjeta(Boolean.valueOf(miElementoImpresion.getChildText("conexionAutomatica")));
                    setPuertoLector(miElementoImpresion.getChildText("puerto"));
                    setMarcaLector(miElementoImpresion.getChildText("marcaLector"));
                    setModeloLector(miElementoImpresion.getChildText("modeloLector"));
                } catch (Exception e) {
                    Log.logMensaje("No tiene conexion de banco");
                }
            }
            miElementoImpresion = miElementoRoot.getChild("configImpresoraTiempoAire");
            if(miElementoImpresion != null) {
                try {
                    // These setters are private, so this method is the only way the air-time
                    // printer pair gets a value.
                    setMiDireccionImpresoraTiempoAire(miElementoImpresion.getChildText("direccionImpresora"));
                    setMiTipoImpresoraTiempoAire(miElementoImpresion.getChildText("tipoImpresora"));
                } catch (Exception e) {
                    Log.logMensaje("No hay impresora de tiempo aire");
                }
            }
            miElementoImpresion = miElementoRoot.getChild("configKiotechVending");
            if(miElementoImpresion != null) {
                try {
                    // puerto, appName and timeOut are all stored as raw strings; timeOut is not
                    // parsed as a number here.
                    setPuertoDispensadorKiotech(miElementoImpresion.getChildText("puerto"));
                    setAppName(miElementoImpresion.getChildText("appName"));
                    setTimeOut(miElementoImpresion.getChildText("timeOut"));
                } catch (Exception e) {
                    Log.logMensaje("No hay conexion con dispensadora KiotechVending");
                }
            }
        } catch (IOException e) {
            Log.logMensaje(e);
        } catch (JDOMException e) {
            Log.logMensaje(e);
        }
    }


    public String getHostWebServices() {
        return hostWebServices;
    }

    public void setHostWebServices(String hostWebServices) {
        this.hostWebServices = hostWebServices;
    }

    public String getMiDireccionImpresion() {
        return miDireccionImpresion;
    }

    public void setMiDireccionImpresion(String miDireccionImpresion) {
        this.miDireccionImpresion = miDireccionImpresion;
    }

    public String getMiTipoImpresora() {
        return miTipoImpresora;
    }

    public void setMiTipoImpresora(String miTipoImpresora) {
        this.miTipoImpresora = miTipoImpresora;
    }

    public String getMiDireccionImpresoraSecundaria() {
        return miDireccionImpresoraSecundaria;
    }

    public void setMiDireccionImpresoraSecundaria(String miDireccionImpresoraSecundaria) {
        this.miDireccionImpresoraSecundaria = miDireccionImpresoraSecundaria;
    }

    public String getMiTipoImpresoraSecundaria() {
        return miTipoImpresoraSecundaria;
    }

    public void setMiTipoImpresoraSecundaria(String miTipoImpresoraSecundaria) {
        this.miTipoImpresoraSecundaria = miTipoImpresoraSecundaria;
    }

    public String getMiDireccionImpresoraEtiquetas() {
        return miDireccionImpresoraEtiquetas;
    }

    public void setMiDireccionImpresoraEtiquetas(String miDireccionImpresoraEtiquetas) {
        this.miDireccionImpresoraEtiquetas = miDireccionImpresoraEtiquetas;
    }
    
    public String getMiTipoImpresoraEtiquetas() {
        return miTipoImpresoraEtiquetas;
    }

    public void setMiTipoImpresoraEtiquetas(String miTipoImpresoraEtiquetas) {
        this.miTipoImpresoraEtiquetas = miTipoImpresoraEtiquetas;
    }

    public String getMiDireccionBascula() {
        return miDireccionBascula;
    }

    public void setMiDireccionBascula(String miDireccionBascula) {
        this.miDireccionBascula = miDireccionBascula;
    }

    public String getMiDireccionImpresoraTaxi() {
        return miDireccionImpresoraTaxi;
    }

    public void setMiDireccionImpresoraTaxi(String miDireccionImpresoraTaxi) {
        this.miDireccionImpresoraTaxi = miDireccionImpresoraTaxi;
    }

    public String getMiTipoImpresoraTaxi() {
        return miTipoImpresoraTaxi;
    }

    public void setMiTipoImpresoraTaxi(String miTipoImpresoraTaxi) {
        this.miTipoImpresoraTaxi = miTipoImpresoraTaxi;
    }

    public String getMiDireccionImpresoraIntermedio() {
        return miDireccionImpresoraIntermedio;
    }

    public void setMiDireccionImpresoraIntermedio(String miDireccionImpresoraIntermedio) {
        this.miDireccionImpresoraIntermedio = miDireccionImpresoraIntermedio;
    }

    public String getMiTipoImpresoraIntermedio() {
        return miTipoImpresoraIntermedio;
    }

    public void setMiTipoImpresoraIntermedio(String miTipoImpresoraIntermedio) {
        this.miTipoImpresoraIntermedio = miTipoImpresoraIntermedio;
    }

    /**
     * Returns null if the contingencia value was never loaded; otherwise it returns the Boolean
     * parsed from that element's text.
     */
    public Boolean getEnContingencia() {
        return enContingencia;
    }

    /**
     * Takes the raw XML text rather than a Boolean; any input other than a case-insensitive
     * "true", null included, stores false.
     */
    public void setEnContingencia(String enContingencia) {
        this.enContingencia = Boolean.valueOf(enContingencia);
    }
    
    /**
     * Returns the value stored by setNodoId, which setConfigPuntoVenta takes from the nodo child
     * of webService.
     */
    public String getNodo_id() {
        return nodoId;
    }

    public void setNodoId(String nodoId) {
        this.nodoId = nodoId;
    }

    /**
     * Holds "1" until a configBascula section supplies another value or the scale fallback sets it
     * to "1" again.
     */
    public String getMiTipoBascula() {
        return miTipoBascula;
    }

    public void setMiTipoBascula(String miTipoBascula) {
        this.miTipoBascula = miTipoBascula;
    }

    public String getHostWebServicesCentral() {
        return hostWebServicesCentral;
    }

    public void setHostWebServicesCentral(String hostWebServicesCentral) {
        this.hostWebServicesCentral = hostWebServicesCentral;
    }

    public boolean isConexionTarjeta() {
        return conexionTarjeta;
    }

    /**
     * setConfigImpresoras feeds this setter from the conexionAutomatica text, so it is false
     * whenever that element is missing.
     */
    public void setConexionTarjeta(boolean conexionTarjeta) {
        this.conexionTarjeta = conexionTarjeta;
    }


    public String getMiDireccionImpresoraVoucher() {
        return miDireccionImpresoraVoucher;
    }

    public void setMiDireccionImpresoraVoucher(String miDireccionImpresoraVoucher) {
        this.miDireccionImpresoraVoucher = miDireccionImpresoraVoucher;
    }

    public String getMiTipoImpresoraVoucher() {
        return miTipoImpresoraVoucher;
    }

    public void setMiTipoImpresoraVoucher(String miTipoImpresoraVoucher) {
        this.miTipoImpresoraVoucher = miTipoImpresoraVoucher;
    }

    public String getPuertoLector() {
        return puertoLector;
    }

    public void setPuertoLector(String puertoLector) {
        this.puertoLector = puertoLector;
    }

    public String getMiDireccionImpresoraTiempoAire() {
        return miDireccionImpresoraTiempoAire;
    }

    public String getMiTipoImpresoraTiempoAire() {
        return miTipoImpresoraTiempoAire;
    }

    /**
     * Private, unlike most setters here, so only setConfigImpresoras writes the air-time printer
     * type.
     */
    private void setMiTipoImpresoraTiempoAire(String childText) {
        this.miTipoImpresoraTiempoAire = childText;
    }
    private void setMiDireccionImpresoraTiempoAire(String childText) {
        this.miDireccionImpresoraTiempoAire = childText;
    }

    /**
     * Never loaded from a file; it stays null unless a caller uses the public setter.
     */
    public String getMiDireccionImpresoraCrediSenda() {
        return miDireccionImpresoraCrediSenda;
    }

    public void setMiDireccionImpresoraCrediSenda(String miDireccionImpresoraCrediSenda) {
        this.miDireccionImpresoraCrediSenda = miDireccionImpresoraCrediSenda;
    }
    
    public String getPuertoDispensadorKiotech() {
        return puertoDispensadorKiotech;
    }

    /**
     * Filled from the puerto child of configKiotechVending, which is a different element from the
     * card reader's puerto.
     */
    public void setPuertoDispensadorKiotech(String _puertoDispensadorKiotech) {
        this.puertoDispensadorKiotech = _puertoDispensadorKiotech;
    }    
    
    public String getAppName() {
        return appName;
    }

    public void setAppName(String _appName) {
        this.appName = _appName;
    }
    
    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String _timeOut) {
        this.timeOut = _timeOut;
    }

    public String getMiTipoImpresoraCrediSenda() {
        return miTipoImpresoraCrediSenda;
    }

    public void setMiTipoImpresoraCrediSenda(String miTipoImpresoraCrediSenda) {
        this.miTipoImpresoraCrediSenda = miTipoImpresoraCrediSenda;
    }

    public String getHostWebServicesVoceo() {
        return hostWebServicesVoceo;
    }

    public void setHostWebServicesVoceo(String hostWebServicesVoceo) {
        this.hostWebServicesVoceo = hostWebServicesVoceo;
    }


    public String getHostWebServicesPizarra() {
        return hostWebServicesPizarra;
    }

    public void setHostWebServicesPizarra(String hostWebServicesPizarra) {
        this.hostWebServicesPizarra = hostWebServicesPizarra;
    }


    public String getHostWebServicesTiempoAire() {
        return hostWebServicesTiempoAire;
    }

    public void setHostWebServicesTiempoAire(String hostWebServicesTiempoAire) {
        this.hostWebServicesTiempoAire = hostWebServicesTiempoAire;
    }


    public String getHostWebServicesEventosExtras() {
        return hostWebServicesEventosExtras;
    }

    public void setHostWebServicesEventosExtras(String hostWebServicesEventosExtras) {
        this.hostWebServicesEventosExtras = hostWebServicesEventosExtras;
    }

    /**
     * Defaults to true and is not read from any configuration file.
     */
    public boolean getReporteArqueoyCorteTrataReexpedicion() {
        return reporteArqueoyCorteTrataReexpedicion;
    }

    public void setReporteArqueoyCorteTrataReexpedicion(boolean reporteArqueoyCorteTrataReexpedicion) {
        this.reporteArqueoyCorteTrataReexpedicion = reporteArqueoyCorteTrataReexpedicion;
    }

    public boolean getImprimeTicketCambiario() {
        return imprimeTicketCambiario;
    }

    public void setImprimeTicketCambiario(boolean imprimeTicketCambiario) {
        this.imprimeTicketCambiario = imprimeTicketCambiario;
    }

    public String getMarcaLector() {
        return marcaLector;
    }

    public void setMarcaLector(String marcaLector) {
        this.marcaLector = marcaLector;
    }

    public String getModeloLector() {
        return modeloLector;
    }

    public void setModeloLector(String modeloLector) {
        this.modeloLector = modeloLector;
    }

	public boolean getPermiteImpresoraRed() {
		return permiteImpresoraRed;
	}

	public void setPermiteImpresoraRed(boolean permiteImpresoraRed) {
		this.permiteImpresoraRed = permiteImpresoraRed;
	}

	public DestinoImpresion getDestinoReporteCorte() {
		return destinoReporteCorte;
	}

	public void setDestinoReporteCorte(DestinoImpresion destinoReporteCorte) {
		this.destinoReporteCorte = destinoReporteCorte;
	}

	public DestinoImpresion getDestinoReporteVenta() {
		return destinoReporteVenta;
	}

	public void setDestinoReporteVenta(DestinoImpresion destinoReporteVenta) {
		this.destinoReporteVenta = destinoReporteVenta;
	}

	public boolean getImprimirReciboEventoExtra() {
		return imprimirReciboEventoExtra;
	}

	public void setImprimirReciboEventoExtra(boolean imprimirReciboEventoExtra) {
		this.imprimirReciboEventoExtra = imprimirReciboEventoExtra;
	}
	
    public boolean isImprimirReciboAjusteEventoExtra() {
        return imprimirReciboAjusteEventoExtra;
    }

    public void setImprimirReciboAjusteEventoExtra(boolean imprimirReciboAjusteEventoExtra) {
        this.imprimirReciboAjusteEventoExtra = imprimirReciboAjusteEventoExtra;
    }

	/**
	 * clienteProducto has no loader, so it is null until a caller sets it; serializing this object
	 * then also serializes whatever value was set.
	 */
	public ClienteProducto getClienteProducto() {
		return clienteProducto;
	}

	public void setClienteProducto(ClienteProducto clienteProducto) {
		this.clienteProducto = clienteProducto;
	}

	public boolean getCentroTelefonicoOcupaSDos() {
		return centroTelefonicoOcupaSDos;
	}

	public void setCentroTelefonicoOcupaSDos(boolean centroTelefonicoOcupaSDos) {
		this.centroTelefonicoOcupaSDos = centroTelefonicoOcupaSDos;
	}

	public String getUsuario_clave() {
		return usuario_clave;
	}

	/**
	 * Called only when the kiosco element exists; a missing usuario_clave child stores null.
	 */
	public void setUsuario_clave(String usuarioClave) {
		usuario_clave = usuarioClave;
	}

	public String getUsuario_password() {
		return usuario_password;
	}

	public void setUsuario_password(String usuarioPassword) {
		usuario_password = usuarioPassword;
	}

	/**
	 * leyendaExtraviado is not read from XML; only its setter fills it.
	 */
	public String getLeyendaExtraviado() {
		return leyendaExtraviado;
	}

	public void setLeyendaExtraviado(String leyendaExtraviado) {
		this.leyendaExtraviado = leyendaExtraviado;
	}

	public String getTotem_empresa_id() {
		return totem_empresa_id;
	}

	/**
	 * Set together with totem_empresa_nome under one guard in setConfigPuntoVenta, so an exception
	 * there can leave the name unset while the id is already stored.
	 */
	public void setTotem_empresa_id(String totem_empresa_id) {
		this.totem_empresa_id = totem_empresa_id;
	}

	public String getTotem_empresa_nome() {
		return totem_empresa_nome;
	}

	public void setTotem_empresa_nome(String totem_empresa_nome) {
		this.totem_empresa_nome = totem_empresa_nome;
	}
}
