/*
 * Backs a ZUL screen that sets up the line-performance report, either per line or per stretch. A
 * search fills linhaList, and a double click copies the chosen line into linhaListSelList and
 * appends its stops to trechoList. mapRutaTrecho records each loaded line's stop list; it is kept
 * in step when a line is removed and drives the grouping sent to the stretch layout. The report
 * button reads rgLayout and builds a parameter map for RelatorioDesempenhoPorLinha, then opens it
 * in a modal viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDesempenhoPorLinha;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDesempenhoPorLinha;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDesempenhoPorLinhaTrecho;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

@Controller("relatorioDesempenhoPorLinhaController")
@Scope("prototype")
public class RelatorioDesempenhoPorLinhaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioDesempenhoPorLinhaController.class);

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
	 * Keyed by the route id of each line whose stops were appended to trechoList; carregarTramos
	 * uses it to avoid appending the same line twice, and the remove button drops entries so the
	 * line can be loaded again.
	 */
	private Map<Integer, List<RutaVO>> mapRutaTrecho = new HashMap<Integer, List<RutaVO>>();
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// Renderers are set here, after super.doAfterCompose has wired the components; before that
		// the listbox fields are not yet set.
		linhaList.setItemRenderer(new RenderDesempenhoPorLinha());

		renderizarListRuta(); // preencher o segundo Listbox com a linha selecionada

		trechoList.setItemRenderer(new RenderDesempenhoPorLinhaTrecho());
	}

	private void renderizarListRuta() {
		linhaListSelList.setItemRenderer(new ListitemRenderer() {
			public void render(final Listitem lstm, final Object o) throws Exception {

				Ruta ruta = (Ruta) o;
				// A null row renders no cells and gets no "data" attribute.
				if (ruta == null) {
					return;
				}

				Listcell lc;

				// Columns are number, prefix, description, granting body ("-" when absent) and a
				// last cell holding the remove button.
				lc = new Listcell(ruta.getNumRuta() != null ? ruta.getNumRuta().toString() : "");
				lc.setParent(lstm);

				lc = new Listcell(ruta.getPrefixo());
				lc.setParent(lstm);

				lc = new Listcell(ruta.getDescruta());
				lc.setParent(lstm);

				OrgaoConcedente orgaoConcedente = ruta.getOrgaoConcedente();
				if (orgaoConcedente != null) {
					lc = new Listcell(orgaoConcedente.getDescOrgao());
				} else {
					lc = new Listcell("-");
				}
				lc.setParent(lstm);

				Button btn = new Button();
				lc = new Listcell();
				lc.setParent(lstm);

				btn.setWidth("16");
				btn.setHeight("16");
				btn.setImage("/gui/img/remove.png");
				btn.addEventListener("onClick", new EventListener() {
					public void onEvent(Event event) throws Exception {
						// DELETAR UM REGISTRO

						MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
						Listitem listItem = (Listitem) event.getTarget().getParent().getParent();

						// The button sits in a Listcell, inside the Listitem, inside the listbox.
						// The Ruta comes back from the "data" attribute that render stores at its
						// end.
						listBox.removeItem((Ruta) listItem.getAttribute("data"));

						// Removals go into this copy while the loop below reads the current data;
						// the copy then replaces the data.
						List<RutaVO> lsRutaVOAux = new ArrayList<RutaVO>(trechoList.<RutaVO> getListData());

						Ruta ruta = (Ruta) listItem.getAttribute("data");
						for (RutaVO rutaVO : (List<RutaVO>) trechoList.<RutaVO> getListData()) {
							// Stops are matched to the removed line by equal non-blank numRuta
							// strings. For example, removing line "101" drops every stop whose
							// numRuta is "101", but a line with a blank number removes no stops.
							if (StringUtils.isNotBlank(ruta.getNumRuta()) && StringUtils.isNotBlank(rutaVO.getNumRuta())) {
								if (ruta.getNumRuta().equals(rutaVO.getNumRuta())) {
									lsRutaVOAux.remove(rutaVO);
									mapRutaTrecho.remove(rutaVO.getRutaId().intValue());
								}
							}
						}

						trechoList.setData(lsRutaVOAux);
					}
				});
				lc.appendChild(btn);

				// Stored last so the click handler and the grid's data both refer to the same
				// Ruta.
				lstm.setAttribute("data", ruta);
			}
		});
	}

	public void carregarTramos(Ruta rutaSelecionada) {
		// Assumes the service returns at least one stop; with an empty list, get(size - 1) throws
		// before anything is recorded.
		List<RutaVO> lsRutaVO = rutaService.buscaRutaParadas(rutaSelecionada.getRutaId());
		RutaVO ultimaRuta = lsRutaVO.get(lsRutaVO.size() - 1);
		// An extra entry is built from the final stop's fields and appended. The list then ends
		// with one row derived from that last stop.
		RutaVO novaRuta = new RutaVO(ultimaRuta.getRutaId(), ultimaRuta.getNumRuta(), ultimaRuta.getPrefixo(),
				ultimaRuta.getDescruta(), ultimaRuta.getDescDestino(), ultimaRuta.getNumSecuencia(),
				ultimaRuta.getDestinoId(), ultimaRuta.getDestinoId());
		
		novaRuta.setDescOrigem(novaRuta.getDescParada());
		lsRutaVO.add(novaRuta);
		
		// Choosing a line that is already recorded leaves its stops in trechoList as they are.
		if (mapRutaTrecho.containsKey(rutaSelecionada.getRutaId())) {
			return;
		}
		// Recorded before trechoList changes, so the map and the list describe the same set of
		// lines.
		mapRutaTrecho.put(rutaSelecionada.getRutaId(), lsRutaVO);

		List<RutaVO> lsRutaVOAux = new ArrayList<RutaVO>();
		// Existing stops come first and the new line's stops follow, so trechoList keeps the order
		// in which lines were double clicked.
		lsRutaVOAux.addAll(trechoList.<RutaVO> getListData());  // ADICIONA NA LISTA DE TRECHOS SELECIONADOS
		lsRutaVOAux.addAll(lsRutaVO);
		trechoList.setData(lsRutaVOAux); // PREENCHE COM OS NOVOS DADOS
	}

	public void actualizarDados(List<RutaVO> listaRutaVO) {

	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	/* Evento de MouseDoubleclick, pois so e necessario selecionar 1 so registro em linhaList */
	public void onDoubleClick$linhaList(Event ev) {
		Ruta rutaAux = (Ruta) this.linhaList.getSelected();
		if (rutaAux == null) {
			return;
		}

		// carregarTramos runs even if the line was chosen before; its map check keeps a repeated
		// double click from appending the stops again.
		this.linhaListSelList.addItemNovo(rutaAux);
		carregarTramos(rutaAux);
	}

	/* Filtro na tabela do listbox de linhas */
	private void executarPesquisaLinha() {
		// filtro linha
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();

		// The typed text goes to the service unchanged. An empty result only shows an information
		// box and leaves the listbox with no rows.
		this.linhaList.setData(this.rutaService.buscaRuta(palavraPesquisaRuta));
		if (this.linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}

		} else {
			// Orders the returned rows by description with String.compareTo, so upper-case text
			// sorts before lower-case.
			Collections.sort(this.linhaList.<Ruta> getListData(), new Comparator<Ruta>() {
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

	public void onClick$btnLimparLinha(Event ev) {
		// Only the search selection and lsNumLinha are reset; the chosen lines and their stops
		// stay in place.
		this.linhaList.clearSelection();
		this.lsNumLinha.clear();
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {
		// A radio must be selected or getSelectedItem() is null and this throws. "EMISSAO_LINHA"
		// gives the per-line layout, and any other value gives the stretch layout.
		if (rgLayout.getSelectedItem().getValue().equals("EMISSAO_LINHA")) {
			executarRelatorioLinha();
		} else {
			executarRelatorioTrecho();
		}
	}

	private void executarRelatorioLinha() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		filtro.append("Linha: ");
		String linhaIds = "";
		String linhas = "";
		// getData returns an array, so it is copied into a list to test for emptiness and loop by
		// index.
		List<Ruta> lslinhaSelecionados = new ArrayList(Arrays.asList(this.linhaListSelList.getData()));
		if (lslinhaSelecionados.isEmpty()) {
			linhas = "Todas";
		} else {
			for (int i = 0; i < lslinhaSelecionados.size(); i++) {
				Ruta linha = lslinhaSelecionados.get(i);
				linhas += linha.getDescruta() + ", ";
				linhaIds += linha.getRutaId() + ", ";
			}
			// Each item added a trailing ", ", so the final two characters are cut. For example,
			// ids 5 and 9 give "5, 9, ", which becomes "5, 9". With no chosen lines LINHAS is not
			// put at all, and the filter reads "Todas".
			linhaIds = linhaIds.substring(0, linhaIds.length() - 2);
			linhas = linhas.substring(0, linhas.length() - 2);

			parametros.put("LINHAS", linhaIds);
		}
		// FILTROS ends up like "Linha: A, B; Empresa: X;", with " Empresa:  Todas;" when no
		// company is picked.
		filtro.append(linhas).append(";");

		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioDesempenhoPorLinhaController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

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

		// A connection is taken from the read DataSource on every run and handed to the report
		// object.
		Relatorio relatorio = new RelatorioDesempenhoPorLinha(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioDesempenhoPorLinhaController.window.title"),
				args, MODAL);
	}

	@SuppressWarnings("unchecked")
	private void executarRelatorioTrecho() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		List<RutaVO> lista = new ArrayList<RutaVO>();
		Map<Integer, List<RutaVO>> mapRutaTrechoAux = new HashMap<Integer, List<RutaVO>>();
		for (Map.Entry<Integer, List<RutaVO>> entry : this.mapRutaTrecho.entrySet()) {
			List<RutaVO> listaAux = entry.getValue();
			for (RutaVO rutaVO2 : (List<RutaVO>) trechoList.<RutaVO> getListData()) {
				for (RutaVO rutaVO : listaAux) {
					if(rutaVO.getRutaId().equals(rutaVO2.getRutaId())){
						lista.add(rutaVO2);
						break;
					}
				}
			}
			mapRutaTrechoAux.put(entry.getKey(), lista);
			// A new list is started for each line so the map entries do not share one list.
			lista = new ArrayList<RutaVO>();
		}

		filtro.append("Linha: ");
		String linhaIds = "";
		String linhas = "";
		List<Ruta> lslinhaSelecionados = new ArrayList(Arrays.asList(this.linhaListSelList.getData()));
		if (lslinhaSelecionados.isEmpty()) {
			linhas = "Todas";
		} else {
			for (int i = 0; i < lslinhaSelecionados.size(); i++) {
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
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioDesempenhoPorLinhaController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

		// TRECHOS carries the full stop list in trechoList; MAPRUTATRECHO carries the same rows
		// grouped by line.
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

		Relatorio relatorio = new RelatorioDesempenhoPorLinha(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioDesempenhoPorLinhaController.window.title"),
				args, MODAL);
	}

}
