/*
 * Searches BPe that were rejected or are in contingency, and marks the ones the user selects for
 * resubmission. Composition fills a multi-select state list with every state and starts the result
 * list empty. The search button runs validar, where a key or number filter skips the date checks,
 * then gathers the dates, selected state ids, company, key, number and semicolon-separated
 * rejection codes for bpeService. The results replace the listbox contents. The resend button
 * hands the selected BPeVO rows to bpeService and then clears the list.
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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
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
	
	private static Logger log = LogManager.getLogger(ReenvioBpeController.class);

	private static final long serialVersionUID = 1L;

	private Datebox dtInicio;
	
	private Datebox dtFim;

	private MyComboboxEstandar cmbEmpresa;

	private Combobox cmbPuntoVenta;
	
	private MyListbox estadoList;
	
	private Textbox txtChBpe;
	
	private Textbox txtNumBpe;
	
	/**
	 * Rejection codes are typed as one string separated by ';'.
	 */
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
	
		this.lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();

		super.doAfterCompose(comp);
		
		// Estado
		estadoList.setItemRenderer(new RenderEstadoUf());
		// Every state is offered, and getItensSelecionados later returns the chosen Estado
		// objects.
		estadoList.setData(this.lsEstado);
		
		// Listagem dos BPe
		bpeReenvioList.setItemRenderer(new RenderBpe());
		// Starts with an empty list so the result grid has data before any search.
		bpeReenvioList.setData(new ArrayList<BPeVO>());
	}
	
	private void buscarBpeReenvio() throws Exception {
		
		if (! validar()) {
			return;
		}
		
		Integer empresaId = null;
		Date dataVendaInicio = null;
		Date dataVendaFim = null;
		String chbpe = null;
		String numbpe = null;
		
		// Both lists start empty rather than null, so the service receives empty lists when no
		// state or code is given.
		List<Integer> estados = new ArrayList<Integer>();
		List<String> codigosRejeicoes = new ArrayList<String>();
		
		// Data
		if (dtInicio.getValue() != null && dtFim.getValue() != null) {
			dataVendaInicio = dtInicio.getValue();
			dataVendaFim = dtFim.getValue();
		}
		
		List<Object> lsEstadosSelecionados = estadoList.getItensSelecionados();
		
		if (! lsEstadosSelecionados.isEmpty()) {
			for (int i = 0; i < lsEstadosSelecionados.size(); i++) {
				Estado estado = (Estado) lsEstadosSelecionados.get(i);
				estados.add(estado.getEstadoId());
			}
		}
		
		// Empresa
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			empresaId = empresa.getEmpresaId();
		}
		
		// Chave BPe
		String chbpeTxt = txtChBpe.getValue();
		// Blank input, including whitespace only, leaves the filter null.
		if (StringUtils.isNotBlank(txtChBpe.getValue())) {
			chbpe = txtChBpe.getValue();
		}
		
		// Numero BPe
		String numeroBpe = txtNumBpe.getValue();
		if (StringUtils.isNotBlank(txtNumBpe.getValue())) {
			numbpe = txtNumBpe.getValue();
		}
		
		// Codigos de Rejeicao
		String codigosRejeicoesStr = txtCodigoRejeicao.getValue();
		if (StringUtils.isNotBlank(txtCodigoRejeicao.getValue())) {
			// Splits on ';' without trimming, so "101;202" gives ["101","202"], while "101; 202"
			// gives ["101"," 202"]. Arrays.asList returns a fixed-size list.
			codigosRejeicoes = Arrays.asList(txtCodigoRejeicao.getValue().split(";"));
		}
			
		List<BPeVO> lsBpes = this.bpeService.buscarBPeRejeitadosContingencia(empresaId, numbpe, 
				chbpe, dataVendaInicio, dataVendaFim, estados, codigosRejeicoes);
		
		// The warning does not stop the method. setData still runs and replaces earlier results
		// with this empty or null list.
		if (lsBpes == null || lsBpes.isEmpty()) {
			Messagebox.show(Labels.getLabel("reenvioBpeController.MSG.bpeNaoLocalizado"), 
					Labels.getLabel("reenvioBpeController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
		bpeReenvioList.setData(lsBpes);
		
	}
	
	private boolean validar() {
		
		try {
			
			String chbpeTxt = txtChBpe.getValue();
			String numeroBpe = txtNumBpe.getValue();
			// Any non-blank key or number is enough for the search, with no date range required.
			boolean isFiltroChbpeOrNumbpe = StringUtils.isNotBlank(txtChBpe.getValue()) || StringUtils.isNotBlank(txtNumBpe.getValue());
			
			if (isFiltroChbpeOrNumbpe) {
				return true;
			}
			
			if (dtInicio.getValue() == null || dtFim.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.informarData"),
						Labels.getLabel("reenvioBpeController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				return false;
			}
			
			// A start equal to the end passes, and only a start after the end is rejected.
			if (dtInicio.getValue().after(dtFim.getValue())) {
				Messagebox.show(Labels.getLabel("relatorioBPeController.MSG.dataInicialMaiorQueFinal"),
						Labels.getLabel("reenvioBpeController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				return false;
			}
			
		} catch (InterruptedException ex) {
			return false;
		}
		
		return true;
	}
	
	public void onClick$btnBuscarBpe(Event ev) throws Exception {
		buscarBpeReenvio();
	}
	
	/**
	 * Failures from the service or the message boxes are only logged, without telling the user.
	 */
	public void onClick$btnReenviarBpe(Event ev) throws Exception {
		try {
			
			List<BPeVO> bpesSelecionados = bpeReenvioList.getItensSelecionados(BPeVO.class);
			
			if (bpesSelecionados == null || bpesSelecionados.isEmpty()) {
				Messagebox.show(Labels.getLabel("reenvioBpeController.MSG.bpeNaoSelecionados"),
						Labels.getLabel("reenvioBpeController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
		
			// The whole selection is passed in a single service call.
			this.bpeService.definirBPeRejeitadoSefazReenvio(bpesSelecionados);
			
			Messagebox.show(Labels.getLabel("reenvioBpeController.MSG.bpeDefinidosReenvio"),
					Labels.getLabel("reenvioBpeController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			
			// After marking, the selection and the rows are cleared, so the user must search again
			// to see the remaining BPe.
			bpeReenvioList.clearSelection();
			bpeReenvioList.clear();

		} catch(Exception e) {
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
