/*
 * Drives the quotation window for one express-service request, which arrives as the "expreso"
 * window argument. On compose it loads the available stops with a direct JDBC query, snapshots the
 * request, fills read-only fields and combos, and binds the paged list of active route rows
 * (trayectos). Adding or deactivating routes re-sums the route values into the request's quotation
 * value, saves the request and reloads the list. Saving the quotation needs an uploaded PDF first:
 * it stores the PDF, sets the sent status, audits against the snapshot, then posts a multipart
 * email to an HTTP API configured through constants and closes the window.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives every window its own controller instance, so the per-request fields below
 * are not shared between open windows.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Controller("cotizarExpresoController")
@Scope("prototype")
public class CotizarExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	// Re-initialised by each refreshLista call, which binds the search to trayectosList and
	// pagingTrayectos.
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
	
	// Used only for the raw stop query in doAfterCompose.
	@Autowired
	private DataSource dataSource;

	// Request being quoted, taken from the window arguments; several handlers change and save this
	// same instance.
	SolicitudExpreso expreso;

	// Snapshot taken before any edit, passed as the old state to auditar when the quotation is
	// saved.
	SolicitudExpreso expresoClone;

	// Last route picked in the list, set by the double-click handler and by the delete button.
	TrayectosExpresos trayecto;

	TrayectosExpresos trayectoClone;

	private MyTextbox txtNumSolicitud;

	private MyTextbox txtRuta;

	private MyTextbox txtIdaRegreso;

	private MyTextbox txtCantPasajeros;

	private MyTextbox txtFechaIda;

	private MyTextbox txtFechaRegreso;

	private MyTextbox txtSitioRecogidaIda;

	private MyTextbox txtSitioRecogidaRegreso;

	// Holds the uploaded file name, which enviarEmail reuses as the attachment name.
	private MyTextbox archivoCotizacionPath;

	private MyTextbox txtObservaciones;

	private MyTextbox txtNombre;

	private MyTextbox txtNumTelefono;

	private MyTextbox txtApellido;

	private MyTextbox txtCorreoElectronico;

	private MyComboboxEmpresa cmbEmpresa;

	private MyComboboxPuntoVenta cmbPuntoVenta;

	// Filled with the same stop descriptions as lsDestino, in the same order.
	private List<String> lsOrigen;

	private List<String> lsDestino;

	private List<Empresa> lsEmpresa;

	private List<PuntoVenta> lsPuntoVenta;

	private Combobox cmbOrigen;

	private Combobox cmbDestino;

	private MyListbox trayectosList;

	private Paging pagingTrayectos;

	// Raw bytes of the last accepted PDF; stays null until a PDF upload succeeds, and that null
	// blocks btnGuardarCotizacion.
	private byte[] docCotizacion;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.zkoss.zk.ui.util.GenericAutowireComposer#doAfterCompose(org.zkoss.zk
	 * .ui.Component)
	 */
	@SuppressWarnings("deprecation")
	public void doAfterCompose(Component comp) throws Exception {

		// Carga las empresas en el Combobox
		setLsEmpresa(empresaService.obtenerTodos());

		// Creando un List para el Combobox
		this.setLsPuntoVenta(new ArrayList<PuntoVenta>());

		// Only stops with INDDISPONIBLETOTALBUS = 0 are offered, and each description goes into
		// both the origin and destination lists.
		StringBuilder sQuery = new StringBuilder();

		sQuery.append(
				"SELECT DESCPARADA FROM PARADA WHERE INDDISPONIBLETOTALBUS = 0");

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

		// The super call wires the ZUL components into the fields, so trayectosList and the text
		// boxes are used only after it.
		super.doAfterCompose(comp);

		// The window must be opened with an "expreso" argument; without it the clonar call below
		// throws NullPointerException.
		expreso = (SolicitudExpreso) Executions.getCurrent().getArg().get("expreso");
		
		// clonar followed by getCloneObject keeps the pre-edit state in expresoClone for the audit
		// in btnGuardarCotizacion.
		expreso.clonar();
		
		expresoClone = expreso.getCloneObject();
		
		this.trayectosList.setItemRenderer(new RenderTrayectosExpreso());

		// A double-click opens the modal edit window with the selected route, the request and this
		// window; onFocus$winCotizarExpresso reloads the list whenever this window regains focus.
		this.trayectosList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				trayecto = (TrayectosExpresos) trayectosList.getSelected();

				Map args = new HashMap();
				args.put("trayecto", trayecto);
				args.put("expreso", expreso);
				args.put("winCotizarExpresso", self);
				
				openWindow("/gui/expressos/modificarTrayectoCotizar.zul", Labels.getLabel("expresosPorCotizarCotizar.window.title"), args, MODAL);
			}

		});

		// Missing values are shown as empty strings, but the route text and round-trip label read
		// ciudadOrigen, ciudadDestino and getIndViajeRedondo with no null check.
		txtNumSolicitud.setValue(expreso.getSolicitudExpresoId() == null ? "" : expreso.getSolicitudExpresoId().toString());
		txtRuta.setValue(expreso.getCiudadOrigen().getDescparada() + " - " + expreso.getCiudadDestino().getDescparada());
		txtIdaRegreso.setValue(expreso.getIndViajeRedondo() ? Labels.getLabel("expresosController.lbl.idaVuelta") : Labels.getLabel("expresosController.lbl.ida"));
		txtCantPasajeros.setValue(expreso.getCantidadPasajeros() == null ? "" : expreso.getCantidadPasajeros().toString());
		// Dates are shown with plain toString, not with a formatter.
		txtFechaIda.setValue(expreso.getFechaHoraIda() == null ? "" : expreso.getFechaHoraIda().toString());
		txtFechaRegreso.setValue(expreso.getFechaHoraRegreso() == null ? "" : expreso.getFechaHoraRegreso().toString());
		txtSitioRecogidaIda.setValue(expreso.getDescSitioPartidaIda() == null ? "" : expreso.getDescSitioPartidaIda());
		txtSitioRecogidaRegreso.setValue(expreso.getDescSitioPartidaRegreso() == null ? "" : expreso.getDescSitioPartidaRegreso());
		txtObservaciones.setValue(expreso.getDescObservacionIda() == null ? "" : expreso.getDescObservacionIda());
		txtNombre.setValue(expreso.getDescNombre() == null ? "" : expreso.getDescNombre());
		txtApellido.setValue(expreso.getDescApellidos() == null ? "" : expreso.getDescApellidos());
		txtNumTelefono.setValue(expreso.getDescTelefono() == null ? "" : expreso.getDescTelefono());
		txtCorreoElectronico.setValue(expreso.getDescEmail() == null ? "" : expreso.getDescEmail());

		// Preselects the recommended company by id among the loaded companies; when no id matches,
		// nothing is selected.
		if (expreso.getEmpresaRecomienda() != null)
			this.selecionaEmpresaPorId(expreso.getEmpresaRecomienda().getEmpresaId());

		// The stored point of sale is reloaded by its id through puntoVentaService, and that
		// loaded instance is passed to selecionaCombo.
		if (expreso.getPuntoVentaRecomienda() != null) {
			PuntoVenta puntoVenta = puntoVentaService.obtenerID(expreso.getPuntoVentaRecomienda().getPuntoventaId());
			selecionaCombo(puntoVenta, cmbPuntoVenta);
		}
		
		// Initiate paging component manager.
		refreshLista();
	}

	/**
	 * Refresh list.
	 */
	private void refreshLista() {
		// The page size comes from the paging component; the filters keep only rows of this
		// request with activo = true, so deactivated routes drop out of the list.
		HibernateSearchObject<TrayectosExpresos> buscarTrayectos = new HibernateSearchObject<TrayectosExpresos>(TrayectosExpresos.class,
				pagingTrayectos.getPageSize());

		buscarTrayectos.addFilterEqual("solicitudExpresoId.solicitudExpresoId", expreso.getSolicitudExpresoId());
		buscarTrayectos.addFilterEqual("activo", true);

		// Running init again reissues the search, which is how every handler reloads the list
		// after saving.
		plwTrayectosExpresos.init(buscarTrayectos, trayectosList, pagingTrayectos);
	}

	// Accepts only media whose format is "pdf" in any letter case and reads it fully into memory;
	// a new PDF replaces the previous one, and any other format shows an error and keeps the
	// earlier upload.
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

	// Deletes softly by setting activo to false and saving, then recomputes the quotation value;
	// with no row selected nothing happens.
	public void onClick$btnBorrarTrayecto(Event event) throws Exception {

		trayecto = (TrayectosExpresos) trayectosList.getSelected();

		if (trayecto != null) {

			trayecto.setActivo(false);

			trayectosExpresosService.actualizacion(trayecto);

			// The quotation total is rebuilt from the routes that remain for this request.
			Integer valorExpreso = 0;

			// Rows with a null value count as zero; for example, values 300, null and 200 give
			// 500.
			List<TrayectosExpresos> trayectos = trayectosExpresosService.obtenerTrayectosPorServicioId(expreso);

			for (TrayectosExpresos t : trayectos) {

				if (t.getValorTrayecto() != null)
				    valorExpreso = valorExpreso + t.getValorTrayecto();
			}

			expreso.setValorCotizacion(valorExpreso);

			solicitudExpresosService.actualizacion(expreso);

			refreshLista();
		}

	}

	public void onClick$btnAgregarTrayecto(Event event) throws Exception {
		agregarTrayectoExpreso();
	}

	public void onClick$btnRefresh(Event event) throws Exception {
		refreshLista();
	}

	// Overwrites the recommended point of sale and company only when a combo has a selection, so
	// an empty combo keeps the stored value; status, document and audit are not touched here.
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

	// The order is: require a PDF, store it, set the status, save, audit against the snapshot,
	// then email. Because the email is sent last, a failed send leaves the saved status and
	// document in place.
	public void onClick$btnGuardarCotizacion(Event event) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, Exception {

		if (docCotizacion == null) {

			Messagebox.show(Labels.getLabel("expresoController.MSG.errorArchivo"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		} else {
			
			expreso.setDocCotizacion(docCotizacion);
			
		   	// The result is used directly, so a status row with the description
		   	// "COTIZACION_ENVIADA" must exist.
		   	int status = statusSolicitudExpresosService.obtenerStatusPorDesc("COTIZACION_ENVIADA").getStatusSolicitudExpresoId();
		   	
		   	System.out.println("status a actualizar: " + status);
		   	
		   	expreso.setStatusSolicitudExpresoId(status);
			
			solicitudExpresosService.actualizacion(expreso);
			
			// Audita
		    logAuditoriaService.auditar(expresoClone, expreso, null);
		    
			enviarEmail();
		}

	}

	// Reloads the route list each time the window gains focus, so changes saved from the modal
	// windows show up.
	public void onFocus$winCotizarExpresso(Event event) throws Exception {
		refreshLista();
	}

	private void agregarTrayectoExpreso() throws CloneNotSupportedException, InterruptedException {

		// StringUtils.isEmpty treats both null and "" as empty, so both combos need text before
		// the add window opens.
		if (StringUtils.isEmpty(cmbOrigen.getValue()) || StringUtils.isEmpty(cmbDestino.getValue())) {
			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.errorOrigenDestino"), Labels.getLabel("expresosPorCotizarCotizar.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			// Pasa el objeto como parámetro.
			Map args = new HashMap();
			// The add window receives this controller so it can call procesarTrayectosExpreso with
			// the vehicle count, the value, the km and the run date.
			args.put("cotizarExpresoController", this);

			openWindow("/gui/expressos/agregarTrayectoCotizar.zul", Labels.getLabel("expresosPorCotizarCotizar.window.title"), args, MODAL);
		}

	}

	// Creates one row per vehicle, each with cantVehiculos 1 and the full valorTrayecto, so three
	// vehicles at 400 add three rows and 1200 to the total. A null or non-positive count does
	// nothing, and the description uses the combo values current at call time.
	public void procesarTrayectosExpreso(Integer cantVehiculos, Integer valorTrayecto, Integer km, Date fechaCorrida) throws Exception {

		if (cantVehiculos != null && cantVehiculos > 0) {


			for (int i = 0; i < cantVehiculos; i++) {
				
				TrayectosExpresos trayecto = new TrayectosExpresos();

				trayecto.setSolicitudExpresoId(expreso);

				trayecto.setDescTrayecto(cmbOrigen.getValue() + " - " + cmbDestino.getValue());
				
				trayecto.setCantVehiculos(1);
				
				trayecto.setValorTrayecto(valorTrayecto);

				trayecto.setKm(km);

				trayecto.setFecCorrida(fechaCorrida);

				// Each row is saved on its own, inside the loop.
				trayectosExpresosService.suscribir(trayecto);

			}

			// The total is summed again over the rows that obtenerTrayectosPorServicioId returns,
			// then stored on the request and saved.
			Integer valorExpreso = 0;
			
			List<TrayectosExpresos> trayectos = trayectosExpresosService.obtenerTrayectosPorServicioId(expreso);
			
			for (TrayectosExpresos trayecto : trayectos) {
				
				if (trayecto.getValorTrayecto() != null)
				    valorExpreso = valorExpreso + trayecto.getValorTrayecto();
			}
			
			expreso.setValorCotizacion(valorExpreso);
			
			solicitudExpresosService.actualizacion(expreso);
			
			refreshLista();
		}

	}

	// The URL, credential and BCC constants must exist, since they are dereferenced without a null
	// check; a missing tenant only drops its header.
	private void enviarEmail()
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, ClientProtocolException, IOException, InterruptedException {

		String urlAPIRJ = this.valorConstante("URL_API_RJ_INFOBIP");

		String credenciais = this.valorConstante("CREDENCIAIS_API_RJ");

		String tenant = this.valorConstante("TENANT_API_RJ");

		String empresaId = this.valorConstante("EMPRESA_NOTIFICACOES_BOLIVARIANO");

		String urlLinkAceptarCotizacion = this.valorConstante("LINK_ACEPTAR_COTIZACION_EXPRESO");
		
		String copiaOculta = this.valorConstante("CORREO_COPIA_OCULTA_EXPRESOS");

		// The endpoint name is appended directly, so the configured base value must already end
		// with whatever separator the path needs.
		urlAPIRJ = urlAPIRJ.concat("EnviarEmailGenerico");
		try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
		HttpPost request = new HttpPost(urlAPIRJ);

		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		builder.addTextBody("emailCliente", expreso.getDescEmail(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
		builder.addTextBody("assunto", Labels.getLabel("expresoController.MSG.asuntoCorreoCotizacion"), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
		// The body label gets two parameters: the customer's full name and the accept link, which
		// is the link constant, "/" and the request id.
		builder.addTextBody("texto",
				Labels.getLabel("expresoController.MSG.cuerpoCorreoCotizacion",
						new Object[] {expreso.getDescNombre() + " " + expreso.getDescApellidos(), urlLinkAceptarCotizacion + "/" + expreso.getSolicitudExpresoId()}),
				ContentType.TEXT_PLAIN.withCharset("UTF-8"));
		builder.addTextBody("empresaId", empresaId, ContentType.TEXT_PLAIN.withCharset("UTF-8"));
		
		// Each comma-separated address becomes its own emailBcc part, and spaces are not trimmed,
		// so "a@x, b@y" sends " b@y" as the second address.
		String[] emailBcc = copiaOculta.split(",");
		
        for (String correoBcc : emailBcc) {
        	builder.addTextBody("emailBcc", correoBcc, ContentType.TEXT_PLAIN.withCharset("UTF-8"));
        }
		

		// Only btnGuardarCotizacion calls this method, after checking docCotizacion, so the
		// attachment is skipped only when the file name is null.
		if (docCotizacion != null && archivoCotizacionPath.getValue() != null) {

			builder.addBinaryBody("arquivo", docCotizacion, ContentType.create("application/pdf"), archivoCotizacionPath.getValue());
			
		}

		HttpEntity multipart = builder.build();

		request.setEntity(multipart);
		// Basic auth is the Base64 form of the credential constant as stored, with its bytes taken
		// in the platform default charset.
		request.addHeader("Authorization", "Basic " + new String(Base64.encodeBase64(credenciais.getBytes())));
		if (StringUtils.isNotBlank(tenant)) {
			request.addHeader("x-tenant-id", tenant);
		}

		try (CloseableHttpResponse response = httpClient.execute(request)) {

		// Success needs both status 200 and the reason phrase "OK", so a 200 with any other phrase
		// is reported as not sent.
		if (response.getStatusLine().getStatusCode() == 200 && response.getStatusLine().getReasonPhrase().equalsIgnoreCase("OK")) {

			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.emailEnviado"), Labels.getLabel("expresosPorCotizarCotizar.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);

		} else {

			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.emailNoEnviado"), Labels.getLabel("expresosPorCotizarCotizar.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
		}
		}

		// Runs after the client is closed, whatever the response was; an exception thrown during
		// the send skips it.
		closeWindow();

	}

	// Linear search by id that selects the first matching company and stops there.
	private void selecionaEmpresaPorId(Integer empresaId) {
		for (Empresa emp : lsEmpresa) {
			if (emp.getEmpresaId().equals(empresaId)) {
				selecionaCombo(emp, cmbEmpresa);
				break;
			}
		}
	}

	// Returns null when no constant with that name is found.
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
