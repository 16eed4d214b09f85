/*
 * ZK window controller that finds a run in the external ApiOPTZ service by its run number and
 * loads the bus plate and up to three drivers onto an express route segment, then saves it.
 * doAfterCompose takes the segment and its express request from the window arguments and snapshots
 * the segment for auditing. The search handler queries the API with the request's company and the
 * segment's run date, fills the form and keeps corridaId and conductores in fields. The save
 * handler copies those fields onto the segment, persists it, may mark the request PROGRAMADO,
 * audits before against after and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiOPTZ;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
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

    /**
     * trayecto is the live entity that gets edited; trayectoClone is the copy taken before any
     * edit and is passed as the "before" state to the audit log.
     */
    TrayectosExpresos trayecto;
    TrayectosExpresos trayectoClone;
    SolicitudExpreso solicitudExpreso;
    
    private MyListbox conductoresList;
    /**
     * Driver names from the last successful search. Positions 0 to 2 become drivers 1 to 3, and
     * any further names are ignored on save.
     */
    private List<String> conductores;
    private MyTextbox txtRuta;
    private MyTextbox txtNumPlaca;
    private MyTextbox txtFechaProgramada;
    private MyTextbox txtFechaDespacho;
    private Longbox txtNumCorrida;
    /**
     * Set only by a search with a run number. Saving without a search writes a null run id onto
     * the segment.
     */
    private Long corridaId;


    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        // Both "trayecto" and "expreso" must be present in the arguments, because later steps call
        // methods on them directly.
        trayecto = (TrayectosExpresos) Executions.getCurrent().getArg().get("trayecto");
        solicitudExpreso = (SolicitudExpreso) Executions.getCurrent().getArg().get("expreso");

        // The clone must be taken before any setter runs, or the audit would compare the entity
        // with itself.
        trayecto.clonar();
        this.trayectoClone = trayecto.getCloneObject();

        txtRuta.setValue(trayecto.getDescTrayecto() == null ? "" : trayecto.getDescTrayecto());
    }

    public void onClick$btnGuardar(Event event) throws Exception {
        // The plate may be typed by hand or filled by a search. A null or empty plate stops the
        // save and shows an error.
        if (txtNumPlaca.getValue() != null && !txtNumPlaca.getValue().isEmpty()) {
            trayecto.setNumPlaca(txtNumPlaca.getValue());
            trayecto.setCorridaId(corridaId);
            
            // When no search has loaded drivers, the existing driver fields stay as they are. For
            // example, a list of two names sets drivers 1 and 2 and clears driver 3.
            if(conductores != null) {
            	trayecto.setConductor1(conductores.size() > 0 ? conductores.get(0) : null);
            	trayecto.setConductor2(conductores.size() > 1 ? conductores.get(1) : null);
            	trayecto.setConductor3(conductores.size() > 2 ? conductores.get(2) : null);
            }
            
            trayectosExpresosService.actualizacion(trayecto);
            
            // The plate is already known to be non-empty here, so the status change depends on
            // docFluec being present. The new status id is set only on the in-memory request
            // object.
            if (trayecto.getNumPlaca() != null && trayecto.getDocFluec() != null) {
				solicitudExpreso.setStatusSolicitudExpresoId(statusSolicitudExpresosService.obtenerStatusPorDesc("PROGRAMADO").getStatusSolicitudExpresoId());
			}

            logAuditoriaService.auditar(trayectoClone, trayecto, null);
            closeWindow();
        } else {
            Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorNumPlacaInvalidOrNull"),
            		Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.ERROR);
        }
    }
    
    public void onClick$btnPesquisa(Event ev) throws InterruptedException {
    	Integer empresaId = solicitudExpreso.getEmpresaId();
    	// A company id and a run date are both required, because extraerDatos uses them as query
    	// parameters.
    	if(empresaId != null  && trayecto.getFecCorrida() != null) {
    		if(txtNumCorrida.getValue() == null) 
    			Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorCorrida"),
    					Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.EXCLAMATION);
    		else {
    			corridaId = txtNumCorrida.getValue();
    			Map<String, Object> datos = extraerDatos(trayecto.getFecCorrida());
    			if(datos != null && !datos.isEmpty()) {
    				// The map value is cast without a check. It is expected to be a list of
    				// strings under the key "Conductores".
    				conductores = (List<String>) datos.get("Conductores");
    				if(conductores != null) {
    					conductoresList.setData(conductores);
    					// Each driver is rendered as a single cell, and the name is also used as
    					// the item value.
    					conductoresList.setItemRenderer(new ListitemRenderer() {
                             public void render(Listitem item, Object data) throws Exception {
                                 String valor = (String) data;
                                 item.setValue(valor);

                                 Listcell listcell = new Listcell(valor);
                                 listcell.setParent(item);
                             }
                         });
    				}
    				
    				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    				txtFechaProgramada.setValue(sdf.format(trayecto.getFecCorrida()));
    				txtFechaDespacho.setValue(sdf.format(trayecto.getFechordespacho()));
    				txtNumPlaca.setValue((String) datos.get("Placa"));
    			}
    			else
    				Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorConsulta"),
					Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.EXCLAMATION); 
    		}
    	}
    	else 
    		Messagebox.show(Labels.getLabel("cargarPlacaBusExpresosController.MSG.errorEmpresa"),
					Labels.getLabel("winCargarPlacaBusExpresos.title"), Messagebox.OK, Messagebox.ERROR);
    }

    private Map<String, Object> extraerDatos(Date fechaCorrida) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext()
				.getBean("constanteService");
		Constante token = constanteService.buscarPorNomeConstante("TOKEN_OPTZ");
		Constante optzURL = constanteService.buscarPorNomeConstante("OPTZ_IMPORT_URL");

		ApiOPTZ apiOPTZ = new ApiOPTZ(optzURL.getValorconstante(), token.getValorconstante());
		
		// The run date is reduced to a day in the server's default time zone. A time such as 22:30
		// is dropped, and only the yyyy-MM-dd string is kept.
		LocalDate localDate = fechaCorrida.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

		// The period runs from the start of the day up to 23:59 (URL-encoded colon)
		String[][] parametros = { { "CodigoEmpresa", solicitudExpreso.getEmpresaId().toString() },
				{ "Periodo", localDate.toString() },
				{ "Periodo", localDate.toString() + "T23%3A59" },
				{ "SomenteSecoesVenda", "true" },
				{ "CodigoServico", txtNumCorrida.getValue().toString() }
		};

		JSONArray resultado = apiOPTZ.consultarApi(parametros);

		// ApiOPTZ turns the JSON array into the map read by the caller, with the keys "Placa" and
		// "Conductores".
		return apiOPTZ.extraerDatos(resultado);
	}

	/**
	 * Parses ISO local date-time text, where seconds are optional, and reprints it in the form's
	 * pattern. For example, "T14:05" becomes "14:05:00" after the reformatted date.
	 */
	private String formatDateString(String inputDate) {
		DateTimeFormatter inputFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
		LocalDateTime dateTime = LocalDateTime.parse(inputDate, inputFormatter);
		DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
		return dateTime.format(outputFormatter);
	}


}
