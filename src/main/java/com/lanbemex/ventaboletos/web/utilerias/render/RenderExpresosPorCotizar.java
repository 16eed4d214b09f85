/*
 * Fills each ZK listbox row with one express-service request: id, request date, route, trip type,
 * outbound and return times and places, the vehicle-availability flag, then an action-button cell
 * and an annul cell. The constructor runs once, finding the "ANULADO" status and the logged-in
 * user's annul permission, and render reuses both for every row. Each button listener climbs from
 * the clicked button to its Listitem, reads the request stored under "data" and puts it in the
 * shared field expreso. After its modal window saves, the credit listener marks the request as
 * credit and authorised, stores it and audits the change.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.ExpressosPorCotizarController;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.util.media.AMedia;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Messagebox;

public class RenderExpresosPorCotizar implements ListitemRenderer {

	/**
	 * Gives the button listeners the controller's status list, permission check and openWindow.
	 */
	private ExpressosPorCotizarController expresosControllerWindow;
	/**
	 * Overwritten by whichever button was last clicked on any row, since every row's listeners
	 * belong to this one renderer.
	 */
	private SolicitudExpreso expreso;
	/**
	 * Snapshot of the request taken before the credit changes and passed to the audit as the old
	 * state.
	 */
	SolicitudExpreso expresoClone;
	private Usuario usuario;
	private StatusSolicitudExpreso anulado; 
	private Boolean usuarioTienePermisoParaAnular;
	
	/**
	 * Scans every status; if more than one has the description "ANULADO", the last one found is
	 * kept.
	 */
	public RenderExpresosPorCotizar(ExpressosPorCotizarController window) {
		this.expresosControllerWindow = window;
		for (StatusSolicitudExpreso status : expresosControllerWindow.getStatus()) {
			if (status.getDescStatusSolicitudExpreso().equals("ANULADO")) {
				this.anulado = status;
			}
		}	
		
		usuario = UsuarioLogado.getUsuarioLogado();
		// Evaluated only once here, so every row rendered by this renderer uses the same
		// permission result for the annul button.
		usuarioTienePermisoParaAnular = expresosControllerWindow.usuarioPossuiPermissaoFuncionalidade(usuario.getUsuarioId(), "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.ANULAREXPRESO");
	}

	@Override
	public void render(Listitem item, Object data) throws Exception {
		SolicitudExpreso expresos = (SolicitudExpreso) data;

		// Cells are appended in order, so their sequence must match the listbox header columns.
		Listcell lc = new Listcell(expresos.getSolicitudExpresoId().toString());
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaSolicitud(), "dd/MM/yyyy"));
		lc.setParent(item);

		// Origin stop, then destination stop: origin A and destination B give "A - B".
		String ruta = expresos.getCiudadOrigen().getDescparada() + " - " + expresos.getCiudadDestino().getDescparada();
		lc = new Listcell(ruta);
		lc.setParent(item);

		// Unboxing a null getIndViajeRedondo throws before the "N/A" branch can be reached.
		if(expresos.getIndViajeRedondo() == false){
			lc = new Listcell(Labels.getLabel("expresosController.lbl.ida"));
			lc.setParent(item);
		}else if (expresos.getIndViajeRedondo() == true){
			lc = new Listcell(Labels.getLabel("expresosController.lbl.idaVuelta"));
			lc.setParent(item);
		}else{
			lc = new Listcell("N/A");
			lc.setParent(item);
		}

		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraIda(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);

		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraRegreso(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);

		lc = new Listcell(expresos.getDescSitioPartidaIda());
		lc.setParent(item);

		lc = new Listcell(expresos.getDescSitioPartidaRegreso());
		lc.setParent(item);
		
		// The indicator is compared as a number: 0 shows "No", 1 shows "Sí", and any other value
		// shows "N/A".
		if(expresos.getIndRequiereDispVehiculo()==0){
			lc = new Listcell("No");
			lc.setParent(item);
		}else if(expresos.getIndRequiereDispVehiculo()==1){
			lc = new Listcell("S\u00ed");
			lc.setParent(item);
		}else{
			lc = new Listcell("N/A");
			lc.setParent(item);
		}
		
		// This cell always gets the detail button, plus one more button for status 1 or for a
		// status 2 request not yet on credit.
		lc = new Listcell();
		lc.setParent(item);
		
		Button btnVerDetalle = new Button(Labels.getLabel("expresosController.lbl.verDetalle"));
		btnVerDetalle.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// The button's parent is the Listcell and that cell's parent is the Listitem, so
				// moving the button into another container breaks this lookup; the "data"
				// attribute it reads is set at the end of render, before any click.
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				expreso = (SolicitudExpreso) listItem.getAttribute("data");

				// The stored quotation bytes are offered as a pdf download named after the
				// request, so request 57 gives "Expresos 57.pdf"; with no document an error box is
				// shown instead.
				if (expreso.getDocCotizacion() != null) {
					AMedia amedia = new AMedia("Expresos "+ expreso.getSolicitudExpresoId() + ".pdf", "pdf", null, expreso.getDocCotizacion());
					Media pdf = amedia;
					Filedownload.save(pdf);
				} else {
					Messagebox.show(Labels.getLabel("expresosVerDetalle.MSG.errorContratoNull"), Labels.getLabel("winExpressoCargaContrato.title"),
							Messagebox.OK, "z-msgbox z-msgbox-error");
				} 
			}
		});

		lc.appendChild(btnVerDetalle);

		// The status id is unboxed here, and only statuses 1 and 2 add a button.
		switch (expresos.getStatusSolicitudExpresoId()) {
			//COTIZACION PENDIENTE
			case 1:
					Button btnCotizar = new Button("Cotizar");
					btnCotizar.addEventListener("onClick", new EventListener() {
	
						@Override
						public void onEvent(Event event) throws Exception {
							Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
							expreso = (SolicitudExpreso) listItem.getAttribute("data");
		
							Map args = new HashMap();
							args.put("expreso", expreso);
		
							// The quoting window receives the chosen request under the key
							// "expreso".
							expresosControllerWindow.openWindow("/gui/expressos/cotizarExpreso.zul", Labels.getLabel("expresosPorCotizarCotizar.window.title"), args, PantallaUtileria.MODAL);
						}
					});
					lc.appendChild(btnCotizar);
				break;
				
				//COTIZACION REALIZADA
			case 2:
				// The credit constant is read from the service each time a status 2 row is
				// rendered.
				ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
				Constante constante = constanteService.buscarPorNomeConstante("FORMAPAGOCREDITO_ID");
				String pagoCreditoConstante = constante == null? "" : constante.getValorconstante();
				
				// The button appears only when the request has no payment method or one other than
				// the credit constant; with the constant "3", payment 5 shows it and payment 3
				// hides it.
				if(expresos.getFormaPagoId() == null || !expresos.getFormaPagoId().equals(Integer.valueOf(pagoCreditoConstante))) {
					Button btnPagoCredito = new Button(Labels.getLabel("expressosPorCotizarPagoCreditoController.lblDesc.label"));
					btnPagoCredito.setAttribute("data", data);
					btnPagoCredito.addEventListener("onClick", new EventListener() {
						@Override
						public void onEvent(Event event) throws Exception {
							Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
							expreso = (SolicitudExpreso) listItem.getAttribute("data");

							Map args = new HashMap();
							args.put("expreso", expreso);
							args.put("expresosControllerWindow", expresosControllerWindow);
		
							// Read before the modal opens so the check below can tell whether the
							// window saved the request.
							Date fechaHoraModif = expreso.getFechaHoraModif();
							expresosControllerWindow.openWindow("/gui/expressos/pagoCreditoExpreso.zul", Labels.getLabel("expresosPorCotizarCotizar.window.title"), args, PantallaUtileria.MODAL);
							// The modal window's save stamps a new modification date; a window closed
							// without saving leaves the request as it was.
							if (fechaHoraModif == expreso.getFechaHoraModif()) {
								return;
							}
							
							// The clone has to be taken before the setters below so the audit sees
							// the values from before the credit change.
							expreso.clonar();
							expresoClone = expreso.getCloneObject();
							// The request is marked as credit, authorised by this user now and set
							// to AUTORIZADA, then saved, once the window has saved it.
							expreso.setFormaPagoId(Integer.valueOf(pagoCreditoConstante));
							expreso.setUsuarioAutorizaCredito(usuario.getUsuarioId());
							expreso.setFechaHoraAutorizaCredito(Calendar.getInstance().getTime());
							
							StatusSolicitudExpresosService statusSolicitudExpresosService = (StatusSolicitudExpresosService) AppContext.getApplicationContext().getBean("statusSolicitudExpresosService");
							// The id of the AUTORIZADA status is looked up by its description on
							// every click.
							int status = statusSolicitudExpresosService.obtenerStatusPorDesc("AUTORIZADA").getStatusSolicitudExpresoId();
							expreso.setStatusSolicitudExpresoId(status);
							
							SolicitudExpresosService expresosService = (SolicitudExpresosService) AppContext.getApplicationContext().getBean("solicitudExpresosService");
							// The request is saved first, then audited with the clone as the old
							// state and the updated request as the new one.
							expresosService.actualizacion(expreso);
							
							LogAuditoriaService logAuditoriaService = (LogAuditoriaService) AppContext.getApplicationContext().getBean("LogAuditoriaService");
							logAuditoriaService.auditar(expresoClone, expreso, null);
							
						}
					});
					lc.appendChild(btnPagoCredito);
				}
				break;
			default:
				break;
		}
		
		// The annul cell is attached even when it is empty, which keeps the same number of cells
		// on every row.
		lc = new Listcell();
		if (mostrarBotonAnulado(expresos)) {
			final Button btnAnulado = new Button(Labels.getLabel("expressosPorCotizarController.btnAnulado.label"));
			btnAnulado.addEventListener("onClick", new EventListener() {
				public void onEvent(Event event) throws Exception {
					Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
					expreso = (SolicitudExpreso) listItem.getAttribute("data");
	
					Map args = new HashMap();
					args.put("expreso", expreso);
					args.put("expresosControllerWindow", expresosControllerWindow);
	
					expresosControllerWindow.openWindow("/gui/expressos/anularExpreso.zul", Labels.getLabel("expresosPorCotizarAnular.window.title"),
							args, PantallaUtileria.MODAL);
				}
			});
			lc.appendChild(btnAnulado);
		}
		lc.setParent(item);
		
		// Set last; every button listener above finds its request through this attribute.
		item.setAttribute("data", expresos);
	}
	
	/**
	 * The annul button needs all three: an active request that is not annulled, no payment method,
	 * and the user's permission.
	 */
	private boolean mostrarBotonAnulado(SolicitudExpreso expreso) {
		return estaActivoYNoAnulado(expreso) && noTienePagoAsociado(expreso) && usuarioTienePermisoParaAnular;
	}
	
	private boolean estaActivoYNoAnulado(SolicitudExpreso expreso) {
		Integer status = expreso.getStatusSolicitudExpresoId();
		// A null status yields false; activo is unboxed from a Boolean.
		return expreso.getActivo() && status != null && !status.equals(anulado.getStatusSolicitudExpresoId());
	}
	
	private boolean noTienePagoAsociado(SolicitudExpreso expreso) {
		// Any payment method, credit included, counts as a payment and hides the annul button.
		return expreso.getFormaPagoId() == null;
	}
}
