/*
 * Screen for assigning buses to the route legs of an express request and for uploading a PDF
 * document for each leg. The request arrives as the "expreso" call argument, and its details fill
 * read-only text boxes. Its active legs are listed page by page through a paged wrapper, and
 * RenderAsignarBusExpresos draws each row using this controller, the services and an upload
 * listener. After a PDF is saved on a leg, cambiarStatusProgramado checks whether the request can
 * move to "PROGRAMADO". Other public methods set the "DESPACHADO" status and post a dispatch event
 * to a remote HTTP API.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.service.UsuarioUbicacionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.Base64;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiEvento;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAsignarBusExpresos;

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
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("asignarBusExpresosController")
@Scope("prototype")
public class AsignarBusExpresosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(AsignarBusExpresosController.class);

	/**
	 * Loads the current page of legs into trayectosList and drives pagingTrayectosExpresos; it is
	 * set up again on every refresh.
	 */
	@Autowired
	private transient PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos;
	
	@Autowired
	TrayectosExpresosService trayectoService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Autowired
	StatusSolicitudExpresosService statusSolicitudExpresosService;

	@Autowired
	SolicitudExpresosService solicitudExpreso;
	
	@Autowired
	private UsuarioUbicacionService usuarioUbicacionService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ConstanteService constanteService;

	MyTextbox txtNumSolicitud;
	MyTextbox txtRuta;
	MyTextbox txtIdaRegreso;
	MyTextbox txtCantPasajeros;
	MyTextbox txtFechaIda;
	MyTextbox txtFechaRegreso;
	MyTextbox txtSitioRecogidaIda;
	MyTextbox txtSitioRecogidaRegreso;

	private MyListbox trayectosList;
	private Paging pagingTrayectosExpresos;
	
	/**
	 * expreso is set once at compose time; trayecto and trayectoClone hold the leg of the latest
	 * upload and its pre-change snapshot for the audit.
	 */
	SolicitudExpreso expreso;
	TrayectosExpresos trayecto;
	TrayectosExpresos trayectoClone;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		expreso = (SolicitudExpreso) Executions.getCurrent().getArg().get("expreso");

		super.doAfterCompose(comp);
		
		// The listener reads the leg from the "data" attribute of the event target, so the
		// renderer must set that attribute on whatever component fires the event.
		trayectosList.setItemRenderer(new RenderAsignarBusExpresos(this, expreso, new EventListener() {

			@Override
			public void onEvent(Event arg0) throws Exception {
				trayecto = (TrayectosExpresos) arg0.getTarget().getAttribute("data");
				// The snapshot is taken before setDocFluec, so the audit below receives the leg as
				// it was.
				trayecto.clonar();
				trayectoClone = trayecto.getCloneObject();
				
				// Fileupload.get() asks the user for a file; a null result goes to the error
				// branch.
				Media fluec = Fileupload.get();
				
				// Only files whose format is "pdf", in any letter case, are stored; anything else
				// is rejected with the error box.
				if (fluec != null && fluec.getFormat().equalsIgnoreCase("pdf")) {
					InputStream inputStream = fluec.getStreamData();
					// The whole file is read into memory and stored as bytes on the leg before the
					// leg is saved.
					byte[] bytesIs = IOUtils.toByteArray(inputStream);
					trayecto.setDocFluec(bytesIs);
					trayectoService.actualizacion(trayecto);
					
					// The status check runs after the save, so the legs it reads back from the
					// service already include this document.
					cambiarStatusProgramado(expreso);
					
					logAuditoriaService.auditar(trayectoClone, trayecto, null);
				} else {
					Messagebox.show(
							Labels.getLabel("cargaContratoController.MSG.errorFormatoContrato") + " " + fluec,
							Labels.getLabel("winExpressoCargaContrato.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
				}
				// The list is refreshed in both branches so the rows show the current state.
				refreshLista();
			}
		}, 
		trayectoService,
		usuarioUbicacionService,
		empresaService));
		
		txtNumSolicitud.setValue(expreso.getSolicitudExpresoId().toString());
		txtRuta.setValue(expreso.getCiudadOrigen().getDescparada() + " - " + expreso.getCiudadDestino().getDescparada());
		// A round trip shows as "Ida y Regreso" and a one-way trip as "Ida".
		txtIdaRegreso.setValue(expreso.getIndViajeRedondo() ? "Ida y Regreso" : "Ida");
		txtCantPasajeros.setValue(expreso.getCantidadPasajeros().toString());
		// Both dates are shown as day/month/year without the time.
		txtFechaIda.setValue(DateUtil.getStringDate(expreso.getFechaHoraIda(), "dd/MM/yyyy"));
		txtFechaRegreso.setValue(DateUtil.getStringDate(expreso.getFechaHoraRegreso(), "dd/MM/yyyy"));
		txtSitioRecogidaIda.setValue(expreso.getDescSitioPartidaIda()); 
		txtSitioRecogidaRegreso.setValue(expreso.getDescSitioPartidaRegreso()); 
		refreshLista();

	}

	/**
	 * Builds a query for the active legs of this request only, with the page size taken from the
	 * paging component, and hands it to the wrapper, which loads that page into the listbox.
	 */
	public void refreshLista() {
		// lista de trayectos activos del expreso
		HibernateSearchObject<TrayectosExpresos> buscarTrayectos = new HibernateSearchObject<TrayectosExpresos>(TrayectosExpresos.class, pagingTrayectosExpresos.getPageSize());
		buscarTrayectos.addFilterEqual("solicitudExpresoId.solicitudExpresoId", expreso.getSolicitudExpresoId());
		buscarTrayectos.addFilterEqual("activo", true);
		plwTrayectosExpresos.init(buscarTrayectos, trayectosList, pagingTrayectosExpresos);
	}
	
	/**
	 * Sets "DESPACHADO" only when every leg has a dispatch time, and one leg with a null
	 * fechordespacho leaves the status unchanged. The flag starts true, so an empty list also
	 * leads to the update.
	 */
	public void cambiarStatusDespachado(SolicitudExpreso expreso) {
		List<TrayectosExpresos> trayectos = trayectoService.obtenerTrayectosPorServicioId(expreso);
        
        boolean todosDespachados = true;
        for (TrayectosExpresos trayecto : trayectos) {
            if (trayecto.getFechordespacho() == null) {
                todosDespachados = false;
                break;
			}
		}
        
        if (todosDespachados) {
        	expreso.setStatusSolicitudExpresoId(statusSolicitudExpresosService.obtenerStatusPorDesc("DESPACHADO").getStatusSolicitudExpresoId());
        	solicitudExpreso.actualizacion(expreso);
		}
	}
	
	/**
	 * Sets "PROGRAMADO" only when every leg has a plate number, a document and a first driver.
	 * With three legs where the second lacks its document, the loop stops there and nothing is
	 * saved. An empty list also leads to the update.
	 */
	public void cambiarStatusProgramado(SolicitudExpreso expreso) {
		List<TrayectosExpresos> trayectos = trayectoService.obtenerTrayectosPorServicioId(expreso);
        
        boolean todosProgramados = true;
        for (TrayectosExpresos trayecto : trayectos) {
            if (trayecto.getNumPlaca() == null || trayecto.getDocFluec() == null || trayecto.getConductor1() == null) {
            	todosProgramados = false;
                break;
			}
		}
        
        if (todosProgramados) {
        	expreso.setStatusSolicitudExpresoId(statusSolicitudExpresosService.obtenerStatusPorDesc("PROGRAMADO").getStatusSolicitudExpresoId());
        	solicitudExpreso.actualizacion(expreso);
		}
	}
	
/**
 * Posts a "despacho" event for one service to the remote operations API. The run date is sent
 * twice, with minutes as dataHora and date-only as dataServico; seconds are dropped, so 14:30:45
 * becomes a dataHora ending in T14:30.
 */
public void actualizarEstatusOPTZ(final Long codigoServicio, String codigoLocalidade, String empresa, Date fechaCorrida) {
		
		SimpleDateFormat formatoConHora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
		SimpleDateFormat formatoSinHora = new SimpleDateFormat("yyyy-MM-dd");

		String dataHora = formatoConHora.format(fechaCorrida);
		String dataServico = formatoSinHora.format(fechaCorrida);
		
		Map<String, String> datos = new HashMap<>();
		datos.put("dataHora",dataHora);
		datos.put("dataServico",dataServico);
		datos.put("tipoEvento", "despacho");
		datos.put("empresa", empresa);
		datos.put("codigoServico", codigoServicio.toString());
		datos.put("tipo", "P");
		datos.put("codigoLocalidade", codigoLocalidade);
		datos.put("operacao", "I");
		
		StringBuilder urlStr = new StringBuilder();
		// The fixed event path is appended to the base URL read from a stored constant.
		urlStr.append(valorConstante("URL_API_RJ"))
					.append("/operativobolivariano/optz-integracao/evento");
		
		String auth = valorConstante("CREDENCIAIS_API_PAGAMENTO_BOLIVARIANO");
		String tenantId = valorConstante("TENANT_API_RJ");
		
		// The credentials constant must exist, since getBytes is called on it directly; the
		// encoded value is handed to ApiEvento for the request.
		String encodedAuth = Base64.byteArrayToBase64(auth.getBytes());
		
		// Any failure is only logged, so the caller gets no exception and no sign that the event
		// was not delivered.
		try {

			log.info("api: " + urlStr.toString());

			ApiEvento apiEvento = new ApiEvento(encodedAuth);
			String response = apiEvento.sendPostRequestUTF(urlStr.toString(), tenantId, datos);
			
			log.info("actualizarEstatusOPTZ: " + response);
			
		} catch (IOException e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}  catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no constant with the given name exists.
	 */
	private String valorConstante(String nombreConstante) {
		Constante constante = constanteService.buscarPorNomeConstante(nombreConstante);
		return constante != null ? constante.getValorconstante() : null;
	}

	public MyListbox getTrayectosList() {
		return trayectosList;
	}

	public void setTrayectosList(MyListbox trayectosList) {
		this.trayectosList = trayectosList;
	}

	public Paging getPagingTrayectosExpresos() {
		return pagingTrayectosExpresos;
	}

	public void setPagingTrayectosExpresos(Paging pagingTrayectosExpresos) {
		this.pagingTrayectosExpresos = pagingTrayectosExpresos;
	}

	public PagedListWrapper<TrayectosExpresos> getPlwTrayectosExpresos() {
		return plwTrayectosExpresos;
	}

	public void setPlwTrayectosExpresos(PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos) {
		this.plwTrayectosExpresos = plwTrayectosExpresos;
	}
}
