/*
 * Backs a ZK report screen for a financial utilization report over bus lines, with a per-line
 * layout and a per-segment layout. The user searches lines into linhaList, and double-clicking one
 * adds it to linhaListSelList and loads its stops into trechoList through carregarTramos, which
 * also records them in mapRutaTrecho by line id. Each selected row has a remove button that drops
 * the line and its rows from trechoList and mapRutaTrecho, so the two stay in step. On execute,
 * the rgLayout value picks which report class is built from a parameter map, and the report opens
 * in a modal reportView.zul window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAproveitamentoFinanceiro;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAproveitamentoFinanceiroTrecho;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioAproveitamentoFinanceiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioAproveitamentoFinanceiroTrecho;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

@Controller("relatorioAproveitamentoFinanceiroController")
@Scope("prototype")
public class RelatorioAproveitamentoFinanceiroController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioAproveitamentoFinanceiroController.class);

	@Autowired
	private DataSource dataSourceRead;

	private Datebox datInicial;
	private Datebox datFinal;

	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	@Autowired
	private RutaService rutaService;
	private MyListbox linhaList;
	private MyListbox trechoList;
	
	private MyListbox linhaListSelList;

	private Textbox txtPalavraPesquisaLinha;
	private ArrayList<Ruta> lsNumLinha = new ArrayList<Ruta>();

	private Radiogroup rgLayout;
	
	/**
	 * Line id to the stop rows loaded for it by carregarTramos; entries leave only through the
	 * remove button, and executarRelatorioTrecho reads every entry to build MAPRUTATRECHO.
	 */
	private Map<Integer, List<RutaVO>> mapRutaTrecho = new HashMap<Integer, List<RutaVO>>();

	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Companies of the logged-in user, kept so the page can read them through getLsEmpresa.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		linhaList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
		renderizarListRuta();
		trechoList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiroTrecho());
	}

	private void renderizarListRuta() {
		// Each selected line renders five cells: number (blank when null), prefix, description,
		// granting body description or "-", and a remove button. The Ruta is stored on the item as
		// "data" so the remove handler can recover it.
		linhaListSelList.setItemRenderer(new ListitemRenderer() {

			public void render(Listitem item, Object value) throws Exception {
				Ruta ruta = (Ruta) value;

				if (ruta == null)
					return;
					
				Listcell lc = new Listcell(ruta.getNumRuta()!=null?ruta.getNumRuta().toString():"");
				lc.setParent(item);

				lc = new Listcell(ruta.getPrefixo());
				lc.setParent(item);

				lc = new Listcell(ruta.getDescruta());
				lc.setParent(item);
				
				OrgaoConcedente orgaoConcedente = ruta.getOrgaoConcedente();
				if(orgaoConcedente != null){
					lc = new Listcell(orgaoConcedente.getDescOrgao());
				}else{
					lc = new Listcell("-");
				}
				lc.setParent(item);

				Button btn = new Button();
				lc = new Listcell();
				lc.setParent(item);
				btn.setWidth("16");
				btn.setHeight("16");
				btn.setImage("/gui/img/remove.png");
				btn.addEventListener(Events.ON_CLICK, new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						// The event target is the button, whose parent is the Listcell, then the
						// Listitem, then the listbox, hence the three getParent calls.
						MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
						Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
						listBox.removeItem((Ruta) listItem.getAttribute("data"));
						
						// Rows are removed from this copy while the loop walks the live list, so
						// the list being iterated is never changed mid-loop.
						List<RutaVO> lsRutaVOAux = new ArrayList<RutaVO>(trechoList.getListData());
						Ruta ruta = (Ruta)listItem.getAttribute("data");
						for(RutaVO rutaVO:(List<RutaVO>)trechoList.getListData()){
							// Rows match the removed line only by a non-blank equal line number,
							// so rows whose number is blank on either side stay in trechoList.
							if(StringUtils.isNotBlank(ruta.getNumRuta()) && StringUtils.isNotBlank(rutaVO.getNumRuta()) && ruta.getNumRuta().equals(rutaVO.getNumRuta())){
								lsRutaVOAux.remove(rutaVO);
								// The map key is rebuilt as an Integer from the row's rutaId so it
								// equals the Integer key stored by carregarTramos.
								mapRutaTrecho.remove(Integer.valueOf(rutaVO.getRutaId().intValue()));
							}
						}
						trechoList.setData(lsRutaVOAux);
					}
				});
				lc.appendChild(btn);
				item.setAttribute("data", ruta);
			}
		});
	}

	/**
	 * Fetches the line's stops and appends one extra row built from the last row's destination
	 * fields, with its origin description set to its stop description. For example, stops A→B and
	 * B→C gain a third row starting at C. The service must return at least one row, or get(size-1)
	 * throws. Adding the same line again replaces its map entry but appends its rows to trechoList
	 * a second time.
	 */
	public void carregarTramos(Ruta rutaSelecionada) {
		List<RutaVO> lsRutaVO = rutaService.buscaRutaParadas(rutaSelecionada.getRutaId());
		RutaVO ultimaRuta = lsRutaVO.get(lsRutaVO.size()-1);
		
		RutaVO novaRuta = new RutaVO(ultimaRuta.getRutaId(), ultimaRuta.getNumRuta(), ultimaRuta.getPrefixo(), ultimaRuta.getDescruta(), ultimaRuta.getDescDestino(),
				ultimaRuta.getNumSecuencia(), ultimaRuta.getDestinoId(), ultimaRuta.getDestinoId());
		
		novaRuta.setDescOrigem(novaRuta.getDescParada());
		
		lsRutaVO.add(novaRuta);
		
		mapRutaTrecho.put(rutaSelecionada.getRutaId(), lsRutaVO);
		
		// New rows are appended after whatever trechoList already shows, so segments of several
		// lines accumulate in selection order.
		List<RutaVO> lsRutaVOAux = new ArrayList<RutaVO>();
		lsRutaVOAux.addAll(trechoList.getListData());
		lsRutaVOAux.addAll(lsRutaVO);
		trechoList.setData(lsRutaVOAux);
	}

	public void actualizarDados(List<RutaVO> listaRutaVO){
	}
	

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	/**
	 * Double-click with nothing selected does nothing; otherwise the line is added to the
	 * selection and its segments are loaded.
	 */
	public void onDoubleClick$linhaList(Event ev) {
		Ruta rutaAux = (Ruta) linhaList.getSelected();
		if (rutaAux == null)
			return;

		linhaListSelList.addItemNovo(rutaAux);
		
		carregarTramos(rutaAux);
	}

	/**
	 * Searches lines by the typed text and shows an information box when none match. Otherwise it
	 * sorts the list data in place by description.
	 */
	private void executarPesquisaLinha() {
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
		if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioLinhasHorarioController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		} else {
			Collections.sort(linhaList.getListData(), new Comparator<Ruta>() {
				@Override
				public int compare(Ruta m1, Ruta m2) {
					return m1.getDescruta().compareTo(m2.getDescruta());
				}
			});
		}
	}

	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}

	/**
	 * Clears only the search list's selection and lsNumLinha; already selected lines and segments
	 * are kept.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		linhaList.clearSelection();
		lsNumLinha.clear();
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {
		// The value "EMISSAO_LINHA" picks the per-line report; any other selected value picks the
		// per-segment report.
		if(rgLayout.getSelectedItem().getValue().equals("EMISSAO_LINHA")){
			executarRelatorioLinha();
		}else{
			executarRelatorioTrecho();
		}
	}
	
	private void executarRelatorioLinha() throws Exception{
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		filtro.append("Linha: ");
		
		String linhaIds = "";
		String linhas = "";
		List<Ruta> lslinhaSelecionados = new ArrayList<Ruta>(linhaListSelList.getListData());
		
		if(lslinhaSelecionados.isEmpty()){
			linhas = "Todas";
		}else{
			for(int i = 0;i < lslinhaSelecionados.size();i++){
				Ruta linha = lslinhaSelecionados.get(i);
				linhas += linha.getDescruta() + ", ";
				linhaIds += linha.getRutaId() + ", ";
			}
			
			// Cuts the trailing ", " left by the loop, which ran at least once in this branch.
			linhaIds = linhaIds.substring(0, linhaIds.length() - 2);
			linhas = linhas.substring(0, linhas.length() - 2);
			
			parametros.put("LINHAS", linhaIds);
		}
		
		filtro.append(linhas).append(";");
		
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioAproveitamentoFinanceiroController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// EMPRESA_ID and EMPRESA are sent only when a company is chosen; otherwise the filter text
		// reads Todas.
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}
		
		parametros.put("FILTROS", filtro.toString());
		
		// The report gets its own connection from dataSourceRead, which this method does not
		// close.
		Relatorio relatorio = new RelatorioAproveitamentoFinanceiro(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioAproveitamentoFinanceiroController.window.title"), args, MODAL);
	}
	
	/**
	 * Same parameters as the per-line report, plus TRECHOS, the current trechoList rows, and
	 * MAPRUTATRECHO, which maps each line id to the trechoList rows whose rutaId appears among
	 * that line's stored stops, in trechoList order.
	 */
	private void executarRelatorioTrecho() throws Exception{
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		List<RutaVO> lista = new ArrayList<RutaVO>();
		Map<Integer, List<RutaVO>> mapRutaTrechoAux = new HashMap<Integer, List<RutaVO>>();
		
		for(Map.Entry<Integer, List<RutaVO>> entry : mapRutaTrecho.entrySet()){
			List<RutaVO> listaAux = entry.getValue(); 
			for(RutaVO rutaVO2 :(List<RutaVO>)trechoList.getListData()){
				for(RutaVO rutaVO :listaAux){
					if(rutaVO.getRutaId().equals(rutaVO2.getRutaId())){
						lista.add(rutaVO2);
						// Stops at the first match, so each trechoList row is added at most once
						// per line.
						break;
					}
				}
			}
			
			mapRutaTrechoAux.put(entry.getKey(), lista);
			// A fresh list for each entry keeps map values from sharing one list.
			lista = new ArrayList<RutaVO>();
		}
		
		filtro.append("Linha: ");
		
		String linhaIds = "";
		String linhas = "";
		List<Ruta> lslinhaSelecionados = new ArrayList<Ruta>(linhaListSelList.getListData());
		
		if(lslinhaSelecionados.isEmpty()){
			linhas = "Todas";
		}else{
			for(int i = 0;i < lslinhaSelecionados.size();i++){
				Ruta linha = lslinhaSelecionados.get(i);
				linhas += linha.getDescruta() + ", ";
				linhaIds += linha.getRutaId() + ", ";
			}
			
			linhaIds = linhaIds.substring(0, linhaIds.length() - 2);
			linhas = linhas.substring(0, linhas.length() - 2);
			
			parametros.put("LINHAS", linhaIds);
		}
		
		filtro.append(linhas).append(";");
		
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioAproveitamentoFinanceiroController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		parametros.put("TRECHOS", trechoList.getListData());
		parametros.put("MAPRUTATRECHO", mapRutaTrechoAux);
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}
		
		parametros.put("FILTROS", filtro.toString());
		
		Relatorio relatorio = new RelatorioAproveitamentoFinanceiroTrecho(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioAproveitamentoFinanceiroController.window.title"), args, MODAL);
	}
}
