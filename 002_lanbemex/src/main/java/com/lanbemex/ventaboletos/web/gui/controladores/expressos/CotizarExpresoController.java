/*
 * Drives a ZK window for quoting one express request (SolicitudExpreso), which is passed in as the
 * "expreso" argument. On compose it loads companies and stop names, fills read-only text boxes
 * from the request, preselects the recommended company and sales point, and lists the request's
 * active route segments through a paged wrapper. Users add segments from the origin and
 * destination combos, edit one in a modal window by double-click, save the recommendations, or
 * upload a PDF quote. Sending the quote sets a new status, persists and audits the request against
 * the snapshot taken on open, posts an email request to an HTTP API configured by stored
 * constants, and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTrayectosExpreso;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each lookup of this bean a new instance, so the per-window state below
 * (expreso, docCotizacion, trayecto) is not shared between windows.
 */
@Controller("cotizarExpresoController")
@Scope("prototype")
public class CotizarExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ParadaService paradaService;

	/**
	 * Bound to the listbox and paging component in refreshLista, which rebuilds its search on
	 * every call.
	 */
	@Autowired
	private transient PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos;

	@Autowired
	TrayectosExpresosService trayectosExpresosService;
	
	@Autowired
	SolicitudExpresosService solicitudExpresosService;
	
	@Autowired
	StatusSolicitudExpresosService statusSolicitudExpresosService;
	
	@Autowired
	ConstanteService constanteService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private DataSource dataSource;

	/**
	 * The request being quoted, read from the window arguments in doAfterCompose; every save and
	 * the email work on this object.
	 */
	SolicitudExpreso expreso;
	/**
	 * Snapshot taken when the window opens, used as the before-state in auditar, so the audit
	 * covers everything changed since opening, including any earlier Save.
	 */
	SolicitudExpreso expresoClone;	
	/**
	 * Shared by the double-click listener, which sets it to the selected segment, and by
	 * agregarTrayectoExpreso, which sets it to the new one.
	 */
	TrayectosExpresos trayecto;
	TrayectosExpresos trayectoClone;

	/**
	 * Component fields like these are wired by matching component ids during super.doAfterCompose,
	 * as the ZK forward composer does, and are null before that call.
	 */
	private MyTextbox txtNumSolicitud;
	private MyTextbox txtRuta;
	private MyTextbox txtIdaRegreso;
	private MyTextbox txtCantPasajeros;
	private MyTextbox txtFechaIda;
	private MyTextbox txtFechaRegreso;
	private MyTextbox txtSitioRecogidaIda;
	private MyTextbox txtSitioRecogidaRegreso;
	private MyTextbox archivoCotizacionPath;
	private MyTextbox txtObservaciones;
	
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	/**
	 * Both lists receive the same stop descriptions and are exposed through getters, so origin and
	 * destination offer identical choices.
	 */
	private List<String> lsOrigen;
	private List<String> lsDestino;

	private List<Empresa> lsEmpresa;
	private List<PuntoVenta> lsPuntoVenta;

	private Combobox cmbOrigen;
	private Combobox cmbDestino;
	
	private List<TrayectosExpresos> lsTrayectos = new ArrayList<TrayectosExpresos>();
	
	private MyListbox trayectosList;
	private Paging pagingTrayectos;
	
	/**
	 * Bytes of the last accepted PDF; null until an upload succeeds, which is the condition
	 * onClick$btnGuardarCotizacion checks.
	 */
	private byte[] docCotizacion;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Data lists are set before super.doAfterCompose, so they already exist when components
		// are wired.
		setLsEmpresa(empresaService.obtenerTodos());
		// Starts empty; the recommended sales point is fetched by id further down instead of being
		// searched in this list.
		setLsPuntoVenta(new ArrayList<PuntoVenta>());
		
		StringBuilder sQuery = new StringBuilder();
		// Only stops whose INDDISPONIBLETOTALBUS is 0 are listed; with no ORDER BY, their order is
		// whatever the database returns.
		sQuery.append("SELECT DESCPARADA FROM PARADA WHERE INDDISPONIBLETOTALBUS = 0");

		// Try-with-resources closes the result set, statement and connection in reverse order,
		// even when the query throws.
		try (Connection conn = dataSource.getConnection();
				PreparedStatement stmt = conn.prepareStatement(sQuery.toString());
				ResultSet rset = stmt.executeQuery()) {
			lsOrigen = new ArrayList<String>();
			lsDestino = new ArrayList<String>();

			while (rset.next()) {
				lsOrigen.add(rset.getString("DESCPARADA"));
				lsDestino.add(rset.getString("DESCPARADA"));
			}
		}

		super.doAfterCompose(comp);

		// Precondition: the window must be opened with a non-null "expreso" argument, or the
		// clonar call below fails.
		expreso = (SolicitudExpreso) Executions.getCurrent().getArg().get("expreso");
	 	expreso.clonar();
	 	expresoClone = expreso.getCloneObject();
	 	
		trayectosList.setItemRenderer(new RenderTrayectosExpreso());
		// Double-click opens the segment editor modally with the selected row under "trayecto";
		// edits show here after the refresh button or the window's focus handler reloads the list.
		trayectosList.addEventListener("onDoubleClick", new EventListener() {
			
			public void onEvent(Event event) throws Exception {
				trayecto = (TrayectosExpresos) trayectosList.getSelected();
				
	 			Map args = new HashMap();
	 			args.put("trayecto",trayecto);
	 			
	 			openWindow("/gui/expressos/modificarTrayectoCotizar.zul", Labels.getLabel("expresosPorCotizarCotizar.window.title"), args, MyGenericForwardComposer.MODAL);
			}
		});
				
		// Null values display as empty strings, but the route line requires both origin and
		// destination stops to be set.
		txtNumSolicitud.setValue(expreso.getSolicitudExpresoId() == null ? "" : expreso.getSolicitudExpresoId().toString() );
		txtRuta.setValue(expreso.getCiudadOrigen().getDescparada() + " - " + expreso.getCiudadDestino().getDescparada());
		txtIdaRegreso.setValue(expreso.getIndViajeRedondo() ? Labels.getLabel("expresosController.lbl.idaVuelta") : Labels.getLabel("expresosController.lbl.ida"));
		txtCantPasajeros.setValue(expreso.getCantidadPasajeros() == null ? "" : expreso.getCantidadPasajeros().toString());
		txtFechaIda.setValue(expreso.getFechaHoraIda() == null ? "" : expreso.getFechaHoraIda().toString());
		txtFechaRegreso.setValue(expreso.getFechaHoraRegreso() == null ? "" : expreso.getFechaHoraRegreso().toString());
		txtSitioRecogidaIda.setValue(expreso.getDescSitioPartidaIda() == null ? "" : expreso.getDescSitioPartidaIda());
		txtSitioRecogidaRegreso.setValue(expreso.getDescSitioPartidaRegreso() == null ? "" : expreso.getDescSitioPartidaRegreso());
		txtObservaciones.setValue(expreso.getDescObservacionIda() == null ? "" : expreso.getDescObservacionIda());
		
		// The company is matched by id within the loaded company list; the sales point is loaded
		// by id from its service because lsPuntoVenta is empty.
		if (expreso.getEmpresaRecomienda() != null) {
			selecionaEmpresaPorId(expreso.getEmpresaRecomienda().getEmpresaId());
		}
		if (expreso.getPuntoVentaRecomienda() != null) {
			PuntoVenta puntoVenta = puntoVentaService.obtenerID((expreso.getPuntoVentaRecomienda().getPuntoventaId()));
			selecionaCombo(puntoVenta, cmbPuntoVenta);
		}
		
		refreshLista();	
	}

	/**
	 * Page size comes from the paging component; the filters keep only active segments belonging
	 * to this request, and init runs the search and binds results to the listbox.
	 */
	private void refreshLista () {
			HibernateSearchObject<TrayectosExpresos> buscarTrayectos = new HibernateSearchObject<TrayectosExpresos>(TrayectosExpresos.class, pagingTrayectos.getPageSize());
			buscarTrayectos.addFilterEqual("solicitudExpresoId.solicitudExpresoId", expreso.getSolicitudExpresoId());
			buscarTrayectos.addFilterEqual("activo", true);
			plwTrayectosExpresos.init(buscarTrayectos, trayectosList, pagingTrayectos);
	}
	
    /**
     * Accepts only media whose format is "pdf" (any case), reads it fully into memory and replaces
     * any earlier upload; nothing is persisted until the quote is sent.
     */
    public void onUpload(UploadEvent event) throws IOException, InterruptedException {
        Media media = event.getMedia();
        if (media.getFormat().toString().equalsIgnoreCase("pdf")) {
        	InputStream inputStream = media.getStreamData();
    		byte[] bytesIs = IOUtils.toByteArray(inputStream);
    		docCotizacion = bytesIs;
        	archivoCotizacionPath.setValue(media.getName());
        } else {
            Messagebox.show(Labels.getLabel("expresoController.MSG.errorArchivo") + " " + media, Labels.getLabel("expresosPorCotizarCotizar.window.title"), 
        			Messagebox.OK, Messagebox.ERROR);
        }
    }
	
	public void onClick$btnAgregarTrayecto(Event event) throws Exception {
		agregarTrayectoExpreso();
	}
	
	public void onClick$btnRefresh(Event event) throws Exception {
		refreshLista();
	}	

	/**
	 * Recommendations are overwritten only when a combo has a selection; an empty combo keeps the
	 * value the request already had. This save changes no status and writes no audit.
	 */
	public void onClick$btnGuardar(Event ev) throws Exception {
		
        if (cmbPuntoVenta.getSelectedItem() != null) {
    		PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
    		expreso.setPuntoVentaRecomienda(puntoVenta);
        }
        if (cmbEmpresa.getSelectedItem() != null) {
    		Empresa empresa = cmbEmpresa.getSelectedEmpresa();
    		expreso.setEmpresaRecomienda(empresa);
        }        
        
		solicitudExpresosService.actualizacion(expreso);
		Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel("expresosPorCotizarCotizar.window.title"),
				Messagebox.OK, Messagebox.INFORMATION);
	}
	
	public void onClick$btnGuardarCotizacion(Event event) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, Exception {
		if (docCotizacion == null) {
            Messagebox.show(Labels.getLabel("expresoController.MSG.errorArchivo"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), 
        			Messagebox.OK, Messagebox.ERROR);
            return;
        }
        
		// The document is set on the request only after the null check above, so a request is
		// never sent without an uploaded file.
		expreso.setDocCotizacion(docCotizacion);

		int status = statusSolicitudExpresosService.obtenerStatusPorDesc("COTIZACION_ENVIADA").getStatusSolicitudExpresoId(); 
		System.out.println("status a actualizar: " + status);
		expreso.setStatusSolicitudExpresoId(status);

		solicitudExpresosService.actualizacion(expreso);
		// Compares the snapshot from opening with the current state after the update has been
		// persisted.
		logAuditoriaService.auditar(expresoClone, expreso, null);
		
		// Runs after the status update is saved, so a failed email leaves the request in its new
		// status.
		enviarEmail();
	}

	public void onFocus$winCotizarExpresso(Event event) throws Exception {
		refreshLista();
		}

	/**
	 * Each click persists a segment at once, described as origin text + " - " + destination text
	 * (e.g. "A" and "B" give "A - B"), with zero vehicles and zero value, then reloads the list.
	 */
	private void agregarTrayectoExpreso() throws CloneNotSupportedException {
		trayecto = new TrayectosExpresos();
		trayecto.clonar();
		trayectoClone = trayecto.getCloneObject();
		trayecto.setSolicitudExpresoId(expreso);
		trayecto.setDescTrayecto(cmbOrigen.getValue() + " - " + cmbDestino.getValue());
		trayecto.setCantVehiculos(0);
		trayecto.setValorTrayecto(0);
		trayectosExpresosService.suscribir(trayecto);
		refreshLista();
	}
	
	/**
	 * All six settings come from valorConstante, which yields null for a constant that is not
	 * stored.
	 */
	private void enviarEmail() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, ClientProtocolException, IOException, InterruptedException {

		String urlAPIRJ = valorConstante("URL_API_RJ_INFOBIP");
		String credenciais = valorConstante("CREDENCIAIS_API_RJ");
		String tenant = valorConstante("TENANT_API_RJ");
		String empresaId = valorConstante("EMPRESA_NOTIFICACOES_BOLIVARIANO");
		String urlLinkAceptarCotizacion = valorConstante("LINK_ACEPTAR_COTIZACION_EXPRESO");
		String copiaOculta = valorConstante("CORREO_COPIA_OCULTA_EXPRESOS");
		
		// The path is appended with no separator, so the stored base URL must end in "/": "base/"
		// becomes "base/EnviarEmailGenerico".
		urlAPIRJ = urlAPIRJ.concat("EnviarEmailGenerico");
		
		try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
		HttpPost request = new HttpPost(urlAPIRJ);

		List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();

		urlParameters.add(new BasicNameValuePair("emailCliente", expreso.getDescEmail()));
		urlParameters.add(new BasicNameValuePair("assunto", Labels.getLabel("expresoController.MSG.asuntoCorreoCotizacion")));
		// The body label receives the client's full name and an accept link built as the link
		// constant + "/" + request id, e.g. "link/57".
		urlParameters.add(new BasicNameValuePair("texto", Labels.getLabel("expresoController.MSG.cuerpoCorreoCotizacion", 
				new Object[] { expreso.getDescNombre() + " " + expreso.getDescApellidos(), urlLinkAceptarCotizacion + "/" + expreso.getSolicitudExpresoId() })));
		urlParameters.add(new BasicNameValuePair("empresaId", empresaId));
		// Each comma-separated entry becomes a repeated emailBcc parameter, untrimmed: "a@x, b@y"
		// sends "a@x" and " b@y".
		String[] emailBcc = copiaOculta.split(",");
		for (String correoBcc : emailBcc) {
	        urlParameters.add(new BasicNameValuePair("emailBcc", correoBcc));
		}

		// Parameters are sent as a UTF-8 url-encoded form body.
		UrlEncodedFormEntity params = new UrlEncodedFormEntity(urlParameters, "UTF-8");
		// Basic authentication: the stored credentials string, converted with the platform default
		// charset, Base64-encoded.
		request.addHeader("Authorization", "Basic " + new String(Base64.encodeBase64(credenciais.getBytes())));
		// The tenant header is added only when the constant is set to a non-blank value.
		if (StringUtils.isNotBlank(tenant)) {
			request.addHeader("x-tenant-id", tenant);
		}
		request.setEntity(params);

		try (CloseableHttpResponse response = httpClient.execute(request)) {
		// Success needs both status 200 and reason phrase "OK"; any other response only shows an
		// error message, with no retry.
		if (response.getStatusLine().getStatusCode() == 200 && response.getStatusLine().getReasonPhrase().equalsIgnoreCase("OK")) {
			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.emailEnviado"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), 
	    			Messagebox.OK, Messagebox.INFORMATION);
		} else {
			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.emailNoEnviado"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), 
        			Messagebox.OK, Messagebox.ERROR);
		}
		
		}
		}

		// Reached only when nothing above threw; an exception from execute propagates and leaves
		// the window open.
		closeWindow();
 
	}	
	
	/**
	 * Linear scan selecting the first company with a matching id; with no match the combo stays
	 * unselected.
	 */
	private void selecionaEmpresaPorId(Integer empresaId) {
		for (Empresa emp: lsEmpresa) {
			if (emp.getEmpresaId().equals(empresaId)) {
				selecionaCombo(emp, cmbEmpresa);
				break;
			}
		}
	}
	
	/**
	 * Returns null when no constant has this name, so callers must handle a missing setting.
	 */
	public String valorConstante(String nombreConstante) {
		Constante constante = constanteService.buscarPorNomeConstante(nombreConstante);
		return constante != null ? constante.getValorconstante() : null;
	}
	
	public SolicitudExpreso getExpreso() {
		return expreso;
	}

	public void setExpreso(SolicitudExpreso expreso) {
		this.expreso = expreso;
	}

	public Combobox getCmbOrigen() {
		return cmbOrigen;
	}

	public void setCmbOrigen(Combobox cmbOrigen) {
		this.cmbOrigen = cmbOrigen;
	}

	public List<String> getLsOrigen() {
		return lsOrigen;
	}

	public void setLsOrigen(List<String> lsOrigen) {
		this.lsOrigen = lsOrigen;
	}

	public List<String> getLsDestino() {
		return lsDestino;
	}

	public void setLsDestino(List<String> lsDestino) {
		this.lsDestino = lsDestino;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public Paging getPagingTrayectos() {
		return pagingTrayectos;
	}

	public void setPagingTrayectos(Paging pagingTrayectos) {
		this.pagingTrayectos = pagingTrayectos;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}
	
}
