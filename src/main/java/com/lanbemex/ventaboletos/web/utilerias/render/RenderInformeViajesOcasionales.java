/*
 * Builds one row of a ZK listbox for a report of occasional trips. render receives a
 * TrayectosExpresos record and appends one Listcell per column, in a fixed order that the listbox
 * header has to follow. Most columns come straight from the trip or from the SolicitudExpreso it
 * belongs to. Company name, dispatch point of sale and route order are looked up through the
 * services passed to the constructor, while ConstanteService and UsuarioService are fetched from
 * the Spring context on every call. Absent values become empty text or "N/A", and the trip is kept
 * on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Date;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Holds the three services handed over at construction and uses them on every render call, so one
 * instance serves every row of the list.
 */
public class RenderInformeViajesOcasionales implements ListitemRenderer {

    private EmpresaService empresaService;
    private PuntoVentaService puntoVentaService;
    private TrayectosExpresosService trayectosExpresosService;

    public RenderInformeViajesOcasionales(final EmpresaService empresaService, final PuntoVentaService puntoVentaService, final TrayectosExpresosService trayectosExpresosService) {
	this.empresaService = empresaService;
	this.puntoVentaService = puntoVentaService;
	this.trayectosExpresosService = trayectosExpresosService;
    }

    /**
     * data must be a TrayectosExpresos whose request is set, because the request is read without
     * checks. Cells are appended strictly in sequence, so moving or removing a block shifts every
     * later column against the header.
     */
    public void render(Listitem item, Object data) throws Exception {
	TrayectosExpresos expresos = (TrayectosExpresos) data;
	SolicitudExpreso solicitudExpreso = expresos.getSolicitudExpresoId();

	// The company name is looked up only when the trip carries a company id; otherwise the first
	// cell is empty.
	Integer empresaID = expresos.getEmpresaId();
	String empresa = "";
	if (empresaID != null) {
	    empresa = empresaService.buscarNomeEmpresa(empresaID);
	}
	Listcell lc = new Listcell(empresa);
	lc.setParent(item);

	// The request date uses the pattern dd/MM/yyyy, with no time part.
	lc = new Listcell(DateUtil.getStringDate(expresos.getSolicitudExpresoId().getFechaSolicitud(), "dd/MM/yyyy"));
	lc.setParent(item);

	lc = new Listcell(expresos.getSolicitudExpresoId().getSolicitudExpresoId().toString());
	lc.setParent(item);

	// The recommending point of sale is optional, and a missing one gives an empty cell.
	PuntoVenta puntoVenta = solicitudExpreso.getPuntoVentaRecomienda();
	String puntoVentaRecomienda = puntoVenta == null ? "" : puntoVenta.getNombpuntoventa();
	lc = new Listcell(puntoVentaRecomienda);
	lc.setParent(item);

	/**
	 * 1=Solicitado 2=Enviado 3=Aceitado 4=Recusado 5=Cumplido 6=Programado 7=Despachado 8=Anulado
	 */
	int estadoExpreso = expresos.getSolicitudExpresoId().getStatusSolicitudExpresoId() == null ? 0 : expresos.getSolicitudExpresoId().getStatusSolicitudExpresoId().intValue();
	// A null status is mapped to 0. Like any value outside 1 to 8, it matches no case and leaves
	// the status cell empty.
	String estado = "";
	switch (estadoExpreso) {
	case 1:
	    estado = Labels.getLabel("expresosController.lbl.estadoSolicitado");
	    break;
	case 2:
	    estado = Labels.getLabel("expresosController.lbl.estadoEnviado");
	    break;
	case 3:
	    estado = Labels.getLabel("expresosController.lbl.estadoAceptado");
	    break;
	case 4:
	    estado = Labels.getLabel("expresosController.lbl.estadoRechazado");
	    break;
	case 5:
	    estado = Labels.getLabel("expresosController.lbl.estadoCumplido");
	    break;
	case 6:
	    estado = Labels.getLabel("expresosController.lbl.estadoProgramado");
	    break;
	case 7:
	    estado = Labels.getLabel("expresosController.lbl.estadoDespachado");
	    break;
	case 8:
	    estado = Labels.getLabel("expresosController.lbl.estadoAnulado");
	    break;
	}

	lc = new Listcell(estado);
	lc.setParent(item);

	lc = new Listcell(expresos.getSolicitudExpresoId().getNumIdentidicacion());
	lc.setParent(item);

	StringBuilder sb = new StringBuilder();
	sb.append(solicitudExpreso.getDescNombre()).append(" ").append(solicitudExpreso.getDescApellidos());
	lc = new Listcell(sb.toString());
	lc.setParent(item);
	// CLASSE PAGAMENTO
	ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
	// FORMAPAGOCREDITO_ID holds the payment-form id that counts as credit, and it is read again
	// for each row. Integer.valueOf is reached only when the request has a payment form. A match
	// is labelled as paid on credit, and every other case, including a null payment form, is
	// labelled as cash.
	Constante constante = constanteService.buscarPorNomeConstante("FORMAPAGOCREDITO_ID");
	String pagoCreditoConstante = constante == null ? "" : constante.getValorconstante();
	if (expresos.getSolicitudExpresoId().getFormaPagoId() != null
		&& expresos.getSolicitudExpresoId().getFormaPagoId().equals(Integer.valueOf(pagoCreditoConstante))) {
	    lc = new Listcell(Labels.getLabel("expresosController.lbl.pagadoCredito"));
	    lc.setParent(item);
	} else {
	    lc = new Listcell(Labels.getLabel("label.classePagamento.contado"));
	    lc.setParent(item);
	}

	// The quoted value shows "N/A" when it is absent.
	lc = new Listcell(expresos.getSolicitudExpresoId().getValorCotizacion() == null ? "N/A" : expresos.getSolicitudExpresoId().getValorCotizacion().toString());
	lc.setParent(item);

	UsuarioService usuarioService = (UsuarioService) AppContext.getApplicationContext().getBean("usuarioService");
	// The user referenced by the trip is loaded in full on each row, only to show its complete
	// name.
	Usuario usuario = usuarioService.obtenerCompletoID(expresos.getUsuarioId());
	lc = new Listcell(usuario.getNombUsuarioCompleto());
	lc.setParent(item);

	// The service is asked for the order number of this trip id, and a null answer gives an empty
	// cell.
	Integer trayecto = trayectosExpresosService.obtenerOrdenCreacionPorId(expresos.getTrayectoExpresoId());
	lc = new Listcell(trayecto == null ? "" : trayecto.toString());
	lc.setParent(item);

	// ORIGEM
	lc = new Listcell(expresos.getSolicitudExpresoId().getCiudadOrigen().getDescparada() == null ? "" : expresos.getSolicitudExpresoId().getCiudadOrigen().getDescparada());
	// The origin and destination cities are read directly, and only their description falls back
	// to empty text.
	lc.setParent(item);
	// DESTINO
	lc = new Listcell(expresos.getSolicitudExpresoId().getCiudadDestino().getDescparada() == null ? "" : expresos.getSolicitudExpresoId().getCiudadDestino().getDescparada());
	lc.setParent(item);

	// OBSERVACION
	String observaciones = expresos.getSolicitudExpresoId().getDescObservacionIda() == null ? "" : expresos.getSolicitudExpresoId().getDescObservacionIda();
	lc = new Listcell(observaciones);
	lc.setParent(item);

	// FECHA SAIDA
	lc = new Listcell(DateUtil.getStringDate(expresos.getSolicitudExpresoId().getFechaHoraIda(), "dd/MM/yyyy HH:mm:ss"));
	// The departure time includes seconds, unlike the dispatch time further down.
	lc.setParent(item);

	String tipoServicio = expresos.getTipoServicio() == null ? "" : expresos.getTipoServicio();
	lc = new Listcell(tipoServicio);
	lc.setParent(item);

	// The dispatched flag depends only on whether the dispatch timestamp is set. The same
	// timestamp feeds the dispatch date column, formatted as dd/MM/yyyy HH:mm.
	Boolean despachado = expresos.getFechordespacho() != null;
	String despachadoStr = despachado ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO");
	lc = new Listcell(despachadoStr);
	lc.setParent(item);

	String codigo = expresos.getCodigo();
	lc = new Listcell(codigo == null ? "" : codigo);
	lc.setParent(item);

	// The plate, passenger count and trip value each show "N/A" when absent.
	lc = new Listcell(expresos.getNumPlaca() == null ? "N/A" : expresos.getNumPlaca().toString());
	lc.setParent(item);

	lc = new Listcell(expresos.getSolicitudExpresoId().getCantidadPasajeros() == null ? "N/A" : expresos.getSolicitudExpresoId().getCantidadPasajeros().toString());
	lc.setParent(item);

	lc = new Listcell(expresos.getValorTrayecto() == null ? "N/A" : expresos.getValorTrayecto().toString());
	lc.setParent(item);

	// FECHA DESPACHO
	Date fechaDespacho = expresos.getFechordespacho();
	String fechaDespachadoStr = fechaDespacho == null ? "" : DateUtil.getStringDate(fechaDespacho, "dd/MM/yyyy HH:mm");
	lc = new Listcell(fechaDespachadoStr);
	lc.setParent(item);

	String km = expresos.getKm() == null ? "" : expresos.getKm().toString();
	lc = new Listcell(km);
	lc.setParent(item);

	// The dispatching point of sale is fetched only when its id is present, and its name is then
	// read from the returned object.
	String puntoVentaDespachoStr = "";
	if (expresos.getPuntoVentaDespachoId() != null) {
	    PuntoVenta puntoVentaDespacho = puntoVentaService.obtenerID(expresos.getPuntoVentaDespachoId());
	    puntoVentaDespachoStr = puntoVentaDespacho.getNombpuntoventa();
	}
	lc = new Listcell(puntoVentaDespachoStr);
	lc.setParent(item);

	String motivoCancelacion = solicitudExpreso.getMotivoCancelacion();
	lc = new Listcell(motivoCancelacion == null ? "" : motivoCancelacion);
	lc.setParent(item);

	// Keeps the rendered trip on the row, so code holding the Listitem can read it back.
	item.setAttribute("data", expresos);

    }

}
