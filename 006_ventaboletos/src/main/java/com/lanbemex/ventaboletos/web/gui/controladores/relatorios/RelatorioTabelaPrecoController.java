/*
 * Drives a price-table report screen in ZK. doAfterCompose loads tariff validity periods,
 * companies and granting bodies, then sets renderers on the two route lists. The user searches
 * active routes into linhaList and double-clicks them into linhaSelList. Choosing an origin
 * reloads the destination combo. On execution the selected values are gathered into a parameter
 * map and passed, with a read connection and SegVKMService, to RelatorioTabelaPreco, which opens
 * in a modal report view window. The Artesp checkbox turns a required constraint on or off for the
 * granting-body combo, and it is hidden and unchecked whenever the origin is cleared.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTabelaPreco;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLinhaRelatorioTabelaPreco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Paging;

@Controller("relatorioTabelaPrecoController")
@Scope("prototype")
public class RelatorioTabelaPrecoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	private MyComboboxEstandar cmbVigencia;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxParada cmbOrigem;
	private MyComboboxEstandar cmbDestino;
	private Checkbox chkLayoutArtesp;

	private Paging pagingLinha;
	private MyTextbox txtLinha;
	private MyListbox linhaList;
	private MyListbox linhaSelList;

	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private OrgaoConcedenteService orgaocConcedenteService;
	@Autowired
	private transient PagedListWrapper<Ruta> plwRuta;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private SegVKMService segVKMService;
	@Autowired
	private MarcaService marcaService;

	private List<Parada> destinoList;
	private List<VigenciaTarifa> lsVigencia;
	private List<Empresa> lsEmpresa;
	private List<OrgaoConcedente> lsOrcaoConcedente;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// These lists are filled before super.doAfterCompose wires the page components, and the
		// getters below expose them.
		lsVigencia = vigenciaTarifaService.obtenerTodos();
		lsEmpresa = empresaService.obtenerTodos();
		lsOrcaoConcedente = orgaocConcedenteService.obtenerTodos();
		super.doAfterCompose(comp);
		// Renderers are set only after super.doAfterCompose, because that call is what assigns
		// linhaList and linhaSelList.
		linhaList.setItemRenderer(new RenderLinhaRelatorioTabelaPreco());
		linhaSelList.setItemRenderer(new RenderLinhaRelatorioTabelaPreco());
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> convertTypedList(Object[] array) {
		return (List<T>) Arrays.asList(array);
	}

	/**
	 * Each filter key is put only when its combo has a selection, so the report sees a missing key
	 * for an unset filter. USUARIO, NOME_RELATORIO, isLayoutArtesp and LINHAS are always present.
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		Relatorio relatorio;

		// Relatorio
		parametros.put("NOME_RELATORIO",
				Labels.getLabel("relatorioTabelaPrecoController.window.title"));

		// The user id is passed as its String form, not as a number.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado()
				.getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado()
				.getNombusuario());

		Comboitem itemVigencia = cmbVigencia.getSelectedItem();
		if (itemVigencia != null) {
			VigenciaTarifa vigencia = (VigenciaTarifa) itemVigencia.getValue();
			parametros.put("VIGENCIA_ID", vigencia.getVigenciatarifaId());
			parametros.put("VIGENCIA_INICIAL",
					vigencia.getFeciniciovigencia());
			parametros.put("VIGENCIA_FINAL", vigencia.getFecfinvigencia());
		}

		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {

			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			// Only the first brand returned for the company's one-element list is passed as MARCA.
			parametros.put("MARCA", marcaService.buscarMarcaPorEmpresa(
					Arrays.asList(empresa)).get(0));
		}

		if (cmbOrgaoConcedente.getSelectedItem() != null) {

			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente
					.getSelectedItem().getValue();
			parametros.put("ORGAO_CONCEDENTE_ID",
					orgaoConcedente.getOrgaoConcedenteId());
			parametros.put("ORGAO_CONCEDENTE", orgaoConcedente.getDescOrgao());

		}

		if (cmbOrigem.getSelectedItem() != null) {
			// The origin is read through MyComboboxParada's typed getter, while the destination
			// below uses the generic getter with an explicit class.
			parametros.put("origemId", cmbOrigem.getSelectedObject()
					.getParadaId());
		}

		if (cmbDestino.getSelectedItem() != null) {
			parametros.put(
					"destinoId",
					cmbDestino.<Parada> getSelecteObject(Parada.class)
							.getParadaId());
		}

		parametros.put("isLayoutArtesp", chkLayoutArtesp.isChecked());

		// Worked example: routes 5 "A" and 7 "B" build "A, " + "B, " and "5," + "7,". The
		// substrings then strip the trailing ", " and ",", which gives LINHAS "A, B" and LINHAS_ID
		// "5,7".
		String rutaIds = "";
		String rutas = "";

		List<Ruta> lsLinhasSelecionadas = (List<Ruta>) convertTypedList(linhaSelList
				.getData());

		// With no routes chosen, LINHAS is the label "Todas" and LINHAS_ID is left out of the map.
		if (lsLinhasSelecionadas.isEmpty()) {
			rutas = "Todas";
		} else {
			for (int i = 0; i < lsLinhasSelecionadas.size(); i++) {
				Ruta ruta = lsLinhasSelecionadas.get(i);
				rutas += ruta.getDescruta() + ", ";
				rutaIds += ruta.getRutaId() + ",";
			}
			rutaIds = rutaIds.substring(0, rutaIds.length() - 1);
			rutas = rutas.substring(0, rutas.length() - 2);
			parametros.put("LINHAS_ID", rutaIds);
		}

		parametros.put("LINHAS", rutas);

		// The report gets a connection newly taken from dataSourceRead on each run.
		relatorio = new RelatorioTabelaPreco(parametros,
				dataSourceRead.getConnection(), segVKMService);

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul",
				Labels.getLabel("relatorioTabelaPrecoController.window.title"),
				args, MODAL);
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// Returns without action when either the validity or the company combo value is null, so
		// both are needed to run.
		if (cmbVigencia.getValue() == null || cmbEmpresa.getValue() == null)
			return;
		executarRelatorio();
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	public void onClick$btnLimpar(Event ev) {
		// Only the search results and the filter text are reset. Routes already moved to
		// linhaSelList stay selected.
		linhaList.setData(new ArrayList<Ruta>());
		txtLinha.setText("");
	}

	public void onDoubleClick$linhaSelList(Event ev) {
		Ruta linha = linhaSelList.<Ruta> getSelected();
		// Double-clicking a selected route removes it, so it drops out of LINHAS_ID.
		linhaSelList.removeItem(linha);
	}

	public void onDoubleClick$linhaList(Event ev) {
		Ruta ruta = linhaList.<Ruta> getSelected();
		// Double-clicking a search result copies it into linhaSelList and leaves it in linhaList.
		linhaSelList.addItemNovo(ruta);
	}

	/**
	 * Trata a opção de considerar o layout da Artesp. Settar o órgão
	 * concedente como obrigatório.
	 */
	public void onClick$chkLayoutArtesp() {
		if (chkLayoutArtesp.isChecked()) {
			cmbOrgaoConcedente.setConstraint("no empty");
		} else {
			cmbOrgaoConcedente.setConstraint((String) null);
		}
	}

	public void onChange$cmbOrigem(Event ev) {
		Parada origem = cmbOrigem.getSelectedObject();
		// The destination model is rebuilt from the stops reachable from the chosen origin each
		// time the origin changes.
		destinoList = paradaService.obterPossiveisDestinos(origem);
		cmbDestino.setModel(new ListModelList<Parada>(destinoList));

		if (destinoList.isEmpty()) {
			// An empty destination list also clears the destination selection, so no stale
			// destinoId reaches the report.
			cmbDestino.setSelectedIndex(-1);
		}

		if (origem == null) {
			// With no origin, the Artesp option is hidden and unchecked, so isLayoutArtesp is sent
			// as false.
			chkLayoutArtesp.setVisible(false);
			chkLayoutArtesp.setChecked(false);
		} else {
			chkLayoutArtesp.setVisible(true);
		}
	}

	private void executarPesquisa() {
		// The page size comes from pagingLinha, so each search loads one page at a time into
		// linhaList.
		HibernateSearchObject<Ruta> rutaBusqueda = new HibernateSearchObject<Ruta>(
				Ruta.class, pagingLinha.getPageSize());

		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			// The company filter goes through the route's lsRutaEmpresa association, so it matches
			// routes linked to that company.
			rutaBusqueda.addFilterEqual("lsRutaEmpresa.empresa", empresa);
		}
		if (cmbOrgaoConcedente.getSelectedItem() != null) {
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente
					.getSelectedItem().getValue();
			rutaBusqueda.addFilterEqual("orgaoConcedente", orgaoConcedente);
		}
		// The match ignores case and finds the text anywhere in the description. An empty textbox
		// gives "%%", which matches every description.
		rutaBusqueda.addFilterILike("descruta",
				"%" + txtLinha.getValue() + "%");
		rutaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// init runs the search and fills linhaList and pagingLinha, so the emptiness check below
		// reads the newly loaded page.
		plwRuta.init(rutaBusqueda, linhaList, pagingLinha);

		if (linhaList.getData().length == 0) {
			try {
				// An information box tells the user that nothing matched. An InterruptedException
				// from it is only printed.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioTabelaPrecoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxEstandar getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(MyComboboxEstandar cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}

	public List<VigenciaTarifa> getLsVigencia() {
		return lsVigencia;
	}

	public void setLsVigencia(List<VigenciaTarifa> lsVigencia) {
		this.lsVigencia = lsVigencia;
	}

	public MyComboboxEstandar getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}

	public void setCmbOrgaoConcedente(MyComboboxEstandar cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

	public List<OrgaoConcedente> getLsOrcaoConcedente() {
		return lsOrcaoConcedente;
	}

	public void setLsOrcaoConcedente(List<OrgaoConcedente> lsOrcaoConcedente) {
		this.lsOrcaoConcedente = lsOrcaoConcedente;
	}

	/**
	 * The destination list has a getter but no setter, and it holds the stops loaded on the last
	 * origin change.
	 */
	public List<Parada> getDestinoList() {
		return destinoList;
	}

}
