/*
 * Pop-up editor for one express route (TrayectosExpresos) opened by AsignarBusExpresosController,
 * which passes the route, its request and itself as arguments. The search button checks the
 * company and run number, then calls the OPTZ import API through ApiOPTZ with a token and URL read
 * from constants. From the result it fills the plate, driver list and dates, and keeps the run id,
 * drivers, service type and code in fields. The save button copies those fields and the plate onto
 * the route, persists and audits it, and tells the parent to refresh and mark the request as
 * programmed. Saving without a successful search writes null run id, service type and code, and
 * leaves the driver fields untouched.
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
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiOPTZ;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Messagebox;

@Controller("cargarPlacaBusExpresosController")
@Scope("prototype")
public class CargarPlacaBusExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	TrayectosExpresosService trayectosExpresosService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Autowired
	SolicitudExpresosService solicitudExpresoService;
	
	@Autowired
	StatusSolicitudExpresosService statusSolicitudExpresosService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Route under edit; trayectoClone is its snapshot from before editing, used as the old state
	 * in the audit.
	 */
	TrayectosExpresos trayecto;
	
	TrayectosExpresos trayectoClone;
	
	SolicitudExpreso solicitudExpreso;
	
	private MyComboboxEmpresa cmbEmpresa;
	
	private MyListbox conductoresList;
	
	private List<String> conductores;
	
	private List<Empresa> lsEmpresa;	
	
	private MyTextbox txtRuta;
	
	private MyTextbox txtNumPlaca;	
	
	private MyTextbox txtFechaProgramada;
	
	private MyTextbox txtFechaDespacho;
	
	private Longbox txtNumCorrida;
	
	/**
	 * corridaId, tipoServicio and codigo (with conductores) are set only by a successful search
	 * and read by the save. They stay null until then.
	 */
	private Long corridaId;
	
	private String tipoServicio;
	
	private String codigo;
	
	private AsignarBusExpresosController asignarBusExpresosController;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		setLsEmpresa(empresaService.obtenerTodos());
		super.doAfterCompose(comp);
		// The "trayecto" argument must be present, since clonar is called on it directly below.
		trayecto = (TrayectosExpresos)Executions.getCurrent().getArg().get("trayecto");
		solicitudExpreso = (SolicitudExpreso)Executions.getCurrent().getArg().get("expreso");
		asignarBusExpresosController = (AsignarBusExpresosController)Executions.getCurrent().getArg().get("asignarBusExpresosController");
		trayecto.clonar();
		trayectoClone = trayecto.getCloneObject();
		// A null route description is shown as an empty string.
		txtRuta.setValue(trayecto.getDescTrayecto() == null ? "" : trayecto.getDescTrayecto());
	}
	
	public void onClick$btnGuardar(Event event) throws Exception {		
		// The plate is the only required field. A null or empty value shows an error and nothing
		// is written.
		if (txtNumPlaca.getValue() == null || txtNumPlaca.getValue().isEmpty()) {
			Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorNumPlacaInvalidOrNull"), Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.ERROR);
		} else {
			
			trayecto.setNumPlaca(txtNumPlaca.getValue());
			// Uses the run number from the last successful search, not whatever txtNumCorrida
			// holds now.
			trayecto.setCorridaId(corridaId);
			// Drivers map by position: two names set conductor1 and conductor2 and clear
			// conductor3. Names past the third are ignored. A null list leaves all three as they
			// were.
			if(conductores != null) {
				trayecto.setConductor1(conductores.size() > 0 ? conductores.get(0) : null);
				trayecto.setConductor2(conductores.size() > 1 ? conductores.get(1) : null);
				trayecto.setConductor3(conductores.size() > 2 ? conductores.get(2) : null);				
			}

			Empresa empresa = cmbEmpresa.getSelectedEmpresa();			
			// With no company selected the route's empresaId is cleared to null.
			trayecto.setEmpresaId(empresa == null ? null : empresa.getEmpresaId());
			trayecto.setTipoServicio(tipoServicio);
			trayecto.setCodigo(codigo);

			trayectosExpresosService.actualizacion(trayecto);
			logAuditoriaService.auditar(trayectoClone, trayecto, null);
			// The parent list is refreshed before the status change and before this window closes.
			asignarBusExpresosController.refreshLista();
			
			//Cambiar status a Programado
			asignarBusExpresosController.cambiarStatusProgramado(solicitudExpreso);
			closeWindow();
		}
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		Empresa empresa = cmbEmpresa.getSelectedEmpresa();
		
		// Checks run in order: company and route date first, then the run number, and the API is
		// called only when both pass.
		if (empresa == null || trayecto.getFecCorrida() == null) {
			Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorEmpresa"), Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			if (txtNumCorrida.getValue() == null) {
				Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorCorrida"), Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				Integer empresaId = empresa.getEmpresaId();	
				Long corridaBuscada = txtNumCorrida.getValue();
				
				Map<String, Object> datos = extraerDatos(empresaId, trayecto.getFecCorrida());
				
				// A null or empty result shows a message and leaves the values from any earlier
				// search in place.
				if(datos == null || datos.isEmpty()) {
					Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorConsulta"), Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				} else {						
					// Captured here so a later edit of txtNumCorrida does not change what gets
					// saved.
					corridaId = corridaBuscada;
					conductores = (List<String>)datos.get("Conductores");
					
					if(conductores != null) {
						conductoresList.setData(conductores);
						conductoresList.setItemRenderer(new ListitemRenderer() {
							public void render(Listitem item, Object data) throws Exception {
								String valor = (String) data;
								item.setValue(valor);
								new Listcell(valor).setParent(item);
							}
						});				
					}
					
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					txtFechaProgramada.setValue(sdf.format(trayecto.getFecCorrida()));
					
					// The dispatch date is cleared when missing so a value from an earlier search
					// does not linger.
					if(trayecto.getFechordespacho() != null) {
						 txtFechaDespacho.setValue(sdf.format(trayecto.getFechordespacho())); 
					} else {
						txtFechaDespacho.setValue(""); 
					}
					
					// The plate from the API overwrites anything the user had typed. Service and
					// code are kept for the save.
					txtNumPlaca.setValue((String)datos.get("Placa"));
					tipoServicio= (String)datos.get("Servicio");
					codigo= (String)datos.get("Codigo");
				}
			}
		}
	}
	
	private Map<String, Object> extraerDatos(Integer empresaId, Date fechaCorrida)
	{
		// The constants service is fetched from the Spring context on each call instead of being
		// injected.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
    	
    	Constante token = constanteService.buscarPorNomeConstante("TOKEN_OPTZ");
    	Constante optzURL = constanteService.buscarPorNomeConstante("OPTZ_IMPORT_URL");   	
    	
    	// Both the token and the URL are read from named constants each time, so changing those
    	// constants takes effect on the next search.
    	ApiOPTZ apiOPTZ = new ApiOPTZ (optzURL.getValorconstante(), token.getValorconstante());
    	
    	// The route date is turned into a calendar day in the server's default time zone, which
    	// decides the day sent to the API.
    	LocalDate localDate = fechaCorrida.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    	
    	// Periodo appears twice: the bare date, and the same date with a time suffix.
    	// CodigoServico comes from txtNumCorrida, already checked as non-null by the caller.
    	String[][] parametros = {
    			{"CodigoEmpresa", empresaId.toString()},
    			{"Periodo", localDate.toString()},
    			{"Periodo", localDate.toString() + "T23%3A59"},
    			{"SomenteSecoesVenda", "true"},
    			{"CodigoServico", txtNumCorrida.getValue().toString()}
    	};
    	
    	JSONArray resultado = apiOPTZ.consultarApi(parametros);
    	
    	// ApiOPTZ turns the JSON array into the map read by the search handler, with keys such as
    	// "Placa", "Conductores", "Servicio" and "Codigo".
    	return apiOPTZ.extraerDatos(resultado);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}	
}
