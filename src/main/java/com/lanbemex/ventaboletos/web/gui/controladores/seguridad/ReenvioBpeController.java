/*
 * Runs a screen that finds BPe records rejected in contingency and marks chosen ones for
 * resending. Composition loads all companies and states, shows the states in a list and starts the
 * result list empty. The search button validates the filters, collects the optional company, key,
 * number, date range, selected state ids and rejection codes, and passes them to
 * bpeService.buscarBPeRejeitadosContingencia. Filters left unset go through as null or as empty
 * lists. The resend button sends the selected rows to definirBPeRejeitadoSefazReenvio and then
 * empties the result list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderBpe;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

@Controller("reenvioBpeController")
@Scope("prototype")
public class ReenvioBpeController extends MyGenericForwardComposer {
	
	private static Logger log = Logger.getLogger(ReenvioBpeController.class);

	private static final long serialVersionUID = 1L;
	
	private Datebox dtInicio;
	private Datebox dtFim;
	private MyComboboxEstandar cmbEmpresa;
	private Combobox cmbPuntoVenta;
	private MyListbox estadoList;
	
	private Textbox txtChBpe;
	private Textbox txtNumBpe;
	private Textbox txtCodigoRejeicao;
	
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	private MyListbox bpeReenvioList;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private EstadoService estadoService;
	
	@Autowired
	private BpeService bpeService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsEmpresa = empresaService.obtenerTodos();

		lsEstado = estadoService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// The result list starts with an empty list rather than no data, so it renders as empty
		// before the first search.
		estadoList.setItemRenderer(new RenderEstadoUf());
		estadoList.setData(lsEstado);
		
		bpeReenvioList.setItemRenderer(new RenderBpe());
		bpeReenvioList.setData(new ArrayList<BPeVO>());
	}
	
	/**
	 * Stops silently after validar returns false, because validar has already shown its own
	 * message.
	 */
	private void buscarBpeReenvio() throws Exception {
		
		if( !validar() ) {
			return;
		}
		
		Integer empresaId = null;
		Date dataVendaInicio = null;
		Date dataVendaFim = null;
		String chbpe = null;
		String numbpe = null;
		List<Integer> estados = new ArrayList<>(); 
		List<String> codigosRejeicoes = new ArrayList<>();
		
		// Dates are sent only as a pair. If a key or number search leaves one date empty, the
		// other date is ignored as well.
		if (dtInicio.getValue() != null && dtFim.getValue() != null) {
			
			dataVendaInicio = dtInicio.getValue();
			dataVendaFim = dtFim.getValue();
		}
		
		//CARREGA UFS
		List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();
		// Collects the ids of every selected state. With none selected, an empty list is passed.
		if (!lsEstadosSelecionados.isEmpty()) {
			for (int ii = 0; ii < lsEstadosSelecionados.size(); ii++) {
				Estado estado = (Estado) lsEstadosSelecionados.get(ii);
				estados.add(estado.getEstadoId());
			}
		}
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			empresaId = empresa.getEmpresaId();
		}
		
		txtChBpe.getValue();
		if (StringUtils.isNotBlank(txtChBpe.getValue())) {
			chbpe = txtChBpe.getValue();
		}

		txtNumBpe.getValue();
		if (StringUtils.isNotBlank(txtNumBpe.getValue())) {
			numbpe = txtNumBpe.getValue();
		}
		
		txtCodigoRejeicao.getValue();
		if (StringUtils.isNotBlank(txtCodigoRejeicao.getValue())) {
			// Codes are split on semicolons: "204;539" gives ["204", "539"], and "204;" gives
			// ["204"] because String.split drops trailing empty strings. The list from
			// Arrays.asList is fixed-size.
			codigosRejeicoes = Arrays.asList(txtCodigoRejeicao.getValue().split(";"));
		}
		
		List<BPeVO> lsBpes = bpeService.buscarBPeRejeitadosContingencia(empresaId, numbpe, chbpe, dataVendaInicio, dataVendaFim, estados, codigosRejeicoes);
		
		// The warning does not stop the method, so an empty result still replaces the rows from
		// the previous search.
		if(lsBpes == null || lsBpes.isEmpty()) {
			
			Messagebox.show(
				Labels.getLabel("reenvioBpeController.MSG.bpeNaoLocalizado"), 
				Labels.getLabel("reenvioBpeController.window.title"),
				Messagebox.OK,
				Messagebox.EXCLAMATION
			);
		}
		
		bpeReenvioList.setData(lsBpes);
	}
	
	/**
	 * A key or number filter bypasses the date rules. Without one, both dates are required and the
	 * start may not be after the end. Equal dates pass, because after() is strict. An interrupted
	 * message box also yields false.
	 */
	private boolean validar() {
		
		try {
			
			txtChBpe.getValue();
			txtNumBpe.getValue();
			boolean isFiltroChbpeOrNumbpe = StringUtils.isNotBlank(txtChBpe.getValue()) || StringUtils.isNotBlank(txtNumBpe.getValue());
			
			if(isFiltroChbpeOrNumbpe) {
				return true;
			}
			
			if (dtInicio.getValue() == null || dtFim.getValue() == null) {
				
				Messagebox.show(
					Labels.getLabel("relatorioBPeController.MSG.informarData"), 
					Labels.getLabel("reenvioBpeController.window.title"),
					Messagebox.OK,
					Messagebox.INFORMATION
				);
				
				return false;
				
			} else if (dtInicio.getValue().after(dtFim.getValue())) {
				
				Messagebox.show(
					Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"), 
					Labels.getLabel("reenvioBpeController.window.title"),
					Messagebox.OK,
					Messagebox.INFORMATION
				);
				
				return false;
			}
			
		} catch (InterruptedException ex) {
			return false;
		}
		
		return true;
	}
	
	// EVENTO QUE FAZ A BUSCA DOS BPES
	public void onClick$btnBuscarBpe(Event ev) throws Exception {
		buscarBpeReenvio();
	}
	
	// EVENTO QUE DEFINE OS BPES SELECIONADOS PARA REENVIO
	public void onClick$btnReenviarBpe(Event ev) throws Exception {
		
		try {
			
			// Only the rows the user has selected are marked, and with none selected a warning is
			// shown instead.
			List<BPeVO> bpesSelecionados = bpeReenvioList.getItensSelecionados(BPeVO.class);
			
			if(bpesSelecionados == null || bpesSelecionados.isEmpty()) {
				
				Messagebox.show(
					Labels.getLabel("reenvioBpeController.MSG.bpeNaoSelecionados"), 
					Labels.getLabel("reenvioBpeController.window.title"),
					Messagebox.OK,
					Messagebox.EXCLAMATION
				);
				
				return;
			}
			
			bpeService.definirBPeRejeitadoSefazReenvio(bpesSelecionados);
			
			Messagebox.show(
				Labels.getLabel("reenvioBpeController.MSG.bpeDefinidosReenvio"), 
				Labels.getLabel("reenvioBpeController.window.title"),
				Messagebox.OK,
				Messagebox.INFORMATION
			);
			
			// Selection and rows are cleared only after the service call succeeds.
			bpeReenvioList.clearSelection();
			bpeReenvioList.clear();
			
		} catch (Exception e) {
			// Any failure is only logged, so the success message is not shown and the rows and
			// their selection stay on screen.
			log.error(e.getMessage(), e);
		}
	}
	
	public Datebox getDtInicio() {
		return dtInicio;
	}
	
	public void setDtInicio(Datebox dtInicio) {
		this.dtInicio = dtInicio;
	}
	
	public Datebox getDtFim() {
		return dtFim;
	}
	
	public void setDtFim(Datebox dtFim) {
		this.dtFim = dtFim;
	}
	
	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}
	
	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
	
	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}
	
	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
	
	public MyListbox getEstadoList() {
		return estadoList;
	}
	
	public void setEstadoList(MyListbox estadoList) {
		this.estadoList = estadoList;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	public List<Estado> getLsEstado() {
		return lsEstado;
	}
	
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}
}
