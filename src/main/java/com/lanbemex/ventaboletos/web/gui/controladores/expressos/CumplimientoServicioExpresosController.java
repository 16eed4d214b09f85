/*
 * Shows a paged list of express service requests, filtered by date range, request number and an
 * inactive flag, and lets the user mark a request as fulfilled by uploading a PDF. doAfterCompose
 * loads the companies, lets the superclass compose the page, installs a row renderer whose
 * listener handles the upload, and then fills the list. On a confirmed PDF, the listener stores
 * the file bytes, the current time and the CUMPLIDO status, saves and audits the request, and
 * posts one event for each trip of the service through actualizarEstatusOPTZ. It then reloads the
 * list. refreshLista builds a new search from the filter widgets each time it runs.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.Base64;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiEvento;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCumplimientoServicioExpresos;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Fileupload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the request fields below
 * are not shared between lookups.
 */
@SuppressWarnings("serial")
@Controller("cumplimientoServicioExpresosController")
@Scope("prototype")
public class CumplimientoServicioExpresosController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(CumplimientoServicioExpresosController.class);
	
	/**
	 * refreshLista gives this wrapper a new search each time, and the wrapper binds the results to
	 * expresosList and pagingExpresos.
	 */
	@Autowired
	private transient PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos;
	
	@Autowired 
    private EmpresaService empresaService;
	
	@Autowired
	SolicitudExpresosService solicitudExpreso;
	
	@Autowired
	private TrayectosExpresosService trayectosExpresosService;
	
	@Autowired
	StatusSolicitudExpresosService statusSolicitudExpresosService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	private List<Empresa> lsEmpresa;
	
	/**
	 * The widget fields are only read after super.doAfterCompose, which is where the composer
	 * wiring fills them, so refreshLista cannot run before that call.
	 */
	private Paging pagingExpresos;
	
	private Combobox cmbEmpresa;
	
	private MyListbox expresosList;
	
	private Checkbox ckServiciosInactivos;
	
	private MyDatebox txtFechaInicio; 
    private MyDatebox txtFechaFin;
	
	/**
	 * Holds the request being fulfilled and a snapshot taken before any change; auditar receives
	 * the pair as the before and after values.
	 */
	SolicitudExpreso expreso;
	SolicitudExpreso expresoClone;
	
	private Intbox txtNumSolicitud;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The companies are loaded before the superclass composes the page, so the list is already
		// set when getLsEmpresa is read.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		
		// Each rendered row triggers this listener, which reads the row's SolicitudExpreso from
		// the event target's "data" attribute.
		expresosList.setItemRenderer(new RenderCumplimientoServicioExpresos(
				new EventListener() {

					public void onEvent(Event arg0) throws Exception {
						expreso = (SolicitudExpreso) arg0.getTarget().getAttribute(
								"data");
						// clonar must run before any setter, so that expresoClone keeps the old
						// values the audit compares against.
						expreso.clonar();
						expresoClone = expreso.getCloneObject();
						
						// mostrar un dialogo para elegir el documento.
						Media cumplimiento = Fileupload.get();
						// Only a PDF is accepted; a null result from Fileupload.get or any other
						// format goes to the error branch.
						if (cumplimiento != null && cumplimiento.getFormat().equalsIgnoreCase("pdf")) {
							// Any answer other than YES leaves the request unchanged and sends
							// nothing.
							int resp = Messagebox.show(Labels
									.getLabel("cumplimientoServicioExpresoController.MSG.servicioCumplido"), Labels
									.getLabel("indexController.mniExpressosCumplimientoServicio.label"), Messagebox.YES
									| Messagebox.NO,
									"z-msgbox z-msgbox-question");
							
							if (resp == Messagebox.YES) {
								InputStream inputStream = cumplimiento.getStreamData();
								// The whole file is read into memory and stored on the entity as
								// bytes.
								byte[] bytesIs = IOUtils.toByteArray(inputStream);
								expreso.setDocCumplimientoServicio(bytesIs);
								expreso.setFecHorEjecucion(new Date());
								// The status id is looked up by the description CUMPLIDO on every
								// upload rather than held as a fixed number.
								int status = statusSolicitudExpresosService.obtenerStatusPorDesc("CUMPLIDO").getStatusSolicitudExpresoId();
								expreso.setStatusSolicitudExpresoId(status);
								// Saving comes before auditing and before any notification, so an
								// exception here ends the listener and no event is posted.
								solicitudExpreso.actualizacion(expreso);
								logAuditoriaService.auditar(expresoClone, expreso, null);
								
								// Informar a Opty los cumplimientos.
								List<TrayectosExpresos> trayectosExpresos = trayectosExpresosService.obtenerTrayectosPorServicioId(expreso);
								
								// The loop variable hides the field expreso; inside the loop the
								// name refers to each trip of the service.
								for (TrayectosExpresos expreso : trayectosExpresos) {	
									// A trip with no company id is still sent, with an empty
									// string for the company.
									String empresa = expreso.getEmpresaId() == null ? "" : expreso.getEmpresaId().toString();
									actualizarEstatusOPTZ(expreso.getCorridaId(), expreso.getDescTrayecto(), empresa, expreso.getFecCorrida());
								}
								
								// Reloads so that the row shows the new status.
								refreshLista();
							}
						} else {
							// Reached for a cancelled dialog or a non-PDF file; the media object
							// is appended to the error text.
							Messagebox
								.show(Labels
								.getLabel("cargaContratoController.MSG.errorFormatoContrato")
								+ " " + cumplimiento, Labels
								.getLabel("winExpressoCargaContrato.title"),
								Messagebox.OK, "z-msgbox z-msgbox-error");
						}
					}
					
		}));
		
		refreshLista();
	}
	
	private void refreshLista() {
		
		// The page size comes from the paging component, so the search fetches one page at a time.
		HibernateSearchObject<SolicitudExpreso> buscarExpresos = new HibernateSearchObject<SolicitudExpreso>(SolicitudExpreso.class, pagingExpresos.getPageSize());
		
		// Each filter is added only when its widget holds a value; with every field empty and the
		// box unchecked, all requests are listed.
		Date fechaInicio = txtFechaInicio.getValue();
        if (fechaInicio != null)
        	buscarExpresos.addFilterGreaterOrEqual("fechaSolicitud", fechaInicio);

        // The end date goes through DateUtil.fimFecha before the less-or-equal filter is applied.
        Date fechaFin = txtFechaFin.getValue();
        if (fechaFin != null) 
        	buscarExpresos.addFilterLessOrEqual("fechaSolicitud", DateUtil.fimFecha(fechaFin));
        
        if(txtNumSolicitud.getValue() != null && txtNumSolicitud.getValue().toString() != "")
        	buscarExpresos.addFilterEqual("solicitudExpresoId", txtNumSolicitud.getValue());

        
        // When checked, only inactive requests are shown; when unchecked, no active filter is
        // added, so active and inactive requests both appear.
        if(ckServiciosInactivos.isChecked())
        	buscarExpresos.addFilterEqual("activo", false);

	
		// init runs the search and fills expresosList and pagingExpresos.
		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);
	}
	
	/**
	 * Builds the event fields for one trip and posts them; exceptions from the request are logged
	 * and not rethrown, so one failed trip does not stop the loop over the others.
	 */
	private void actualizarEstatusOPTZ(Long codigoServicio, String codigoLocalidade, String empresa, Date fechaCorrida) {
		// The formatters are created on every call. dataHora keeps the minutes with a literal T
		// between date and time, and dataServico keeps only the day; both come from the same
		// fecCorrida.
		SimpleDateFormat formatoConHora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
		SimpleDateFormat formatoSinHora= new SimpleDateFormat("yyyy-MM-dd");

		String dataHora = formatoConHora.format(fechaCorrida);
		String dataServico = formatoSinHora.format(fechaCorrida);
		
		Map<String, String> datos = new HashMap<String, String>();
		
		// datos de la petición
		// dataHora = formato yyyy-MM-ddTHH:mm
		// dataServico = formato yyyy-MM-dd
		// tipoEvento = despacho
		// empresa = id de la empresa
		// codigoServico = código del servicio
		// tipo = P - pasaje
		// codigoLocalidade = código del trayecto
		// operacao = I - cuando se agrega alguna informacion
		
		datos.put("dataHora", dataHora);
		datos.put("dataServico", dataServico);
		datos.put("tipoEvento", "despacho");
		datos.put("empresa", empresa);
		// codigoServico carries the trip's corrida id, and codigoLocalidade carries its
		// description.
		datos.put("codigoServico", codigoServicio.toString());
		datos.put("tipo", "P");
		datos.put("codigoLocalidade", codigoLocalidade);
		datos.put("operacao", "I");
		
		// The endpoint base is a constant stored through ConstanteService, so the target host can
		// change without a code change.
		StringBuilder urlStr = new StringBuilder();
		urlStr.append(valorConstante("URL_API_RJ"))
				.append("/operativoexample/optz-integracao/evento");

		// The credentials constant is Base64-encoded and given to ApiEvento, and the tenant id
		// goes with each request.
		String auth = valorConstante("CREDENCIAIS_API_PAGAMENTO_BOLIVARIANO");
		String tenantId = valorConstante("TENANT_API_RJ");
		String encodedAuth = Base64.byteArrayToBase64(auth.getBytes());
		
		try {
			ApiEvento apiEvento = new ApiEvento(encodedAuth);
			String response = apiEvento.sendPostRequestUTF(urlStr.toString(), tenantId, datos);
			// The response is only logged; it does not affect the request that was already saved.
			log.info("actualizarEstatusOPTZ: " + response);
		} catch (IOException e) {
			log.error(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the stored value for a constant name, or null when no constant has that name.
	 */
	private String valorConstante(String nombreConstante) {
		Constante constante = constanteService.buscarPorNomeConstante(nombreConstante);
		return constante != null ? constante.getValorconstante() : null;
	}
	
	/**
	 * Both buttons rerun the search with the current filter values.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyListbox getExpresosList() {
		return expresosList;
	}

	public void setExpresosList(MyListbox expresosList) {
		this.expresosList = expresosList;
	}

	public Paging getPagingExpresos() {
		return pagingExpresos;
	}

	public void setPagingExpresos(Paging pagingExpresos) {
		this.pagingExpresos = pagingExpresos;
	}
	
	public PagedListWrapper<SolicitudExpreso> getPlwTrayectosExpresos() {
		return plwTrayectosExpresos;
	}

	public void setPlwTrayectosExpresos(
			PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos) {
		this.plwTrayectosExpresos = plwTrayectosExpresos;
	}

}
