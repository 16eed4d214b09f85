/*
 * Collects filter choices from a report page into a parameter map and a readable filter summary,
 * then opens the onboard-sales report in a modal viewer. doAfterCompose loads the state and
 * licensing-body lists and sets the route renderers. Route picking is a two-list flow:
 * executarPesquisaLinha fills linhaList from a text search, a double click copies a route into
 * linhaListSelList, and the clear button empties it. executarRelatorio reads that selected list,
 * the combos, radios, checkboxes and text boxes. It passes the map and a connection from
 * dataSourceRead to RelatorioVendaEmbarcada, then opens /component/reportView.zul with the report.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaEmbarcada;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRuta;

import java.util.ArrayList;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("relatorioVendaEmbarcadaController")
@Scope("prototype")
public class RelatorioVendaEmbarcadaController extends MyGenericForwardComposer {

	/**
	 * Literal fallback words written into the filter summary when a combo or the route list has no
	 * selection.
	 */
	private static final String TODAS = "Todas";
	private static final String TODOS = "Todos";
	/**
	 * Label key reused for the report title, the report name parameter and the title of the
	 * empty-search message box.
	 */
	private static final String TITULO = "relatorioVendaEmbarcadaController.window.title";
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the connection handed to the report on each run; a new connection is requested
	 * every time the report executes.
	 */
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	@Autowired
	private RutaService rutaService;

	/**
	 * Page components are wired by id when the superclass composes the page.
	 */
	private MyComboboxEmpresa cmbEmpresa;

	private MyComboboxPuntoVenta cmbPuntoVenta;
	private MyComboboxUsuario cmbUsuario;
	private Datebox datInicial;
	private Datebox datFinal;
	private Checkbox chkBloqueado;
	private Radio radEnvioSim;
	private Radio radEnvioNao;
	private Radio radEnvioAmbos;
	private Radio radVendaEmbarcadaSim;
	private Radio radVendaEmbarcadaNao;
	private Radio radVendaEmbarcadaAmbos;
	private MyComboboxEstandar cmbEstado;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private Checkbox chkQuebraSequencia;
	private MyTextbox txtSerie;
	private Checkbox chkUltimoBpe;
	private MyTextbox txtNumBpe;

	/**
	 * Filled before composition and exposed through getters, so the page's state and
	 * licensing-body combos can read them.
	 */
	private List<Estado> lsEstados;
	private List<OrgaoConcedente> lsOrgaosConcedentes;

	private Textbox txtLinha;
	private MyListbox linhaList;

	private MyListbox linhaListSelList;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The lists are loaded before super.doAfterCompose, while the renderers are set after it,
		// because linhaList and linhaListSelList are only wired by that call.
		this.lsEstados = estadoService.obtenerTodos();
		setLsOrgaosConcedentes(orgaoConcedenteService.obtenerTodos());

		super.doAfterCompose(comp);

		this.linhaList.setItemRenderer(new RenderRuta());
		this.linhaListSelList.setItemRenderer(new RenderRuta());
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {
		// filtro accumulates a human-readable summary of every chosen filter, passed as FILTROS;
		// parametros carries the values the report itself filters on.
		StringBuilder filtro = new StringBuilder();
		Map<String, Object> parametros = new HashMap<String, Object>();

		parametros.put("TITULO", Labels.getLabel(TITULO));
		parametros.put("NOME_RELATORIO", Labels.getLabel(TITULO));
		// The logged user's id is stored as a string, while the other ids are stored in their own
		// types.
		parametros.put("USUARIO_ID", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

		parametros.put("DATA_INICIAL", this.datInicial.getValue());
		parametros.put("DATA_FINAL", this.datFinal.getValue());

		// EMPRESA
		filtro.append(Labels.getLabel("lb.filtro.empresa"));
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		// The id key is added only when an item is selected, so for a blank choice the report
		// receives no EMPRESA_ID key at all rather than a null value.
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			filtro.append(empresa.getNombempresa());
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
		} else {
			filtro.append(TODAS);
		}
		filtro.append("; ");

		// PUNTO DE VENTA
		filtro.append(Labels.getLabel("lb.filtro.pdv"));
		Comboitem itemPuntoVenta = this.cmbPuntoVenta.getSelectedItem();
		if (itemPuntoVenta != null) {
			PuntoVenta ptovta = (PuntoVenta) itemPuntoVenta.getValue();
			filtro.append(ptovta.getNombpuntoventa());
			// Both the name and the id of the point of sale are passed when one is selected.
			parametros.put("PUNTOVENTA", ptovta.getNombpuntoventa());
			parametros.put("PUNTOVENTA_ID", ptovta.getPuntoventaId());
		} else {
			filtro.append(TODAS);
		}
		filtro.append("; ");
		
		// ESTADO
		filtro.append(Labels.getLabel("lb.filtro.estado"));
		Comboitem itemEstado = this.cmbEstado.getSelectedItem();
		if (itemEstado != null) {
			Estado estado = (Estado) itemEstado.getValue();
			filtro.append(estado.getNombestado());
			parametros.put("ESTADO_ID", estado.getEstadoId());
		} else {
			filtro.append(TODOS);
		}
		filtro.append("; ");
		
		// ENVIO SEFAZ
		filtro.append("Envio Sefaz: ");
		Constantes.FiltroEnviadosSefaz filtroSefaz;
		if (this.radEnvioAmbos.isChecked()) {
			filtroSefaz = Constantes.FiltroEnviadosSefaz.TODOS;
		} else if (this.radEnvioNao.isChecked()) {
			filtroSefaz = Constantes.FiltroEnviadosSefaz.NAO;
		} else {
			filtroSefaz = Constantes.FiltroEnviadosSefaz.SIM;
		}
		parametros.put("ENVIOSEFAZ", filtroSefaz);
		// The enum's string form is what appears in the summary text.
		filtro.append(filtroSefaz).append("; ");

		// VENDA EMBARCADA
		filtro.append("Venda Embarcada: ");
		// Reuses the same three-valued enum as the Sefaz filter for the onboard-sale choice.
		Constantes.FiltroEnviadosSefaz vendaEmbarcada;
		if (this.radVendaEmbarcadaAmbos.isChecked()) {
			vendaEmbarcada = Constantes.FiltroEnviadosSefaz.TODOS;
		} else if (this.radVendaEmbarcadaNao.isChecked()) {
			vendaEmbarcada = Constantes.FiltroEnviadosSefaz.NAO;
		} else {
			vendaEmbarcada = Constantes.FiltroEnviadosSefaz.SIM;
		}
		parametros.put("VENDAEMBARCADA", vendaEmbarcada);
		filtro.append(vendaEmbarcada).append("; ");
		
		filtro.append(Labels.getLabel("lb.filtro.orgaoConcedente"));
		// The parameter key here is camel-case (orgaoConcedenteId), unlike the upper-case keys
		// above.
		if (cmbOrgaoConcedente.getSelectedIndex() != -1) {
			parametros.put("orgaoConcedenteId", ((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue()).getOrgaoConcedenteId());
			filtro.append(((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue()).getDescOrgao());
		}else {
			filtro.append(TODOS);
		}
		filtro.append("; ");
		
		// LINHA
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		filtro.append(Labels.getLabel("lb.filtro.linha"));
		// With no selected routes, linhaIds stays empty and the report receives an empty string.
		if (this.linhaListSelList.getListData().isEmpty()) {
			linhas.append(TODAS);
		} else {
			for (Object obj : this.linhaListSelList.getListData()) {
				Ruta ruta = (Ruta) obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}

			// Drops the trailing comma from each list. For routes with ids 10 and 20, "10,20,"
			// becomes "10,20".
			linhaIds = linhaIds.delete(linhaIds.length() - 1, linhaIds.length());
			linhas = linhas.delete(linhas.length() - 1, linhas.length());
		}
		parametros.put("linhaIds", linhaIds.toString());
		// This separator has no trailing space, unlike the other entries in the summary.
		filtro.append(linhas).append(";");

		// USUARIO
		filtro.append(Labels.getLabel("lb.filtro.usuario"));
		Comboitem cbiUsuario = this.cmbUsuario.getSelectedItem();
		if (cbiUsuario != null) {
			Usuario usuario = (Usuario) cbiUsuario.getValue();
			// The id is always passed when an item is selected, but the name is added to the
			// summary only for ids above -1. For lower ids, the label is left with no name after
			// it.
			parametros.put("usuarioId", usuario.getUsuarioId());
			if (usuario.getUsuarioId() > -1) {
				filtro.append(usuario.getNombUsuarioCompleto());
			}
		} else {
			filtro.append(TODOS);
		}
		filtro.append("; ");

		// Text box contents are passed as typed, possibly empty.
		parametros.put("SERIE", this.txtSerie.getText());
		parametros.put("NUMBPE", this.txtNumBpe.getText());
		// The sequence-break checkbox is sent under two keys, QUEBRASEQ and QUEBRASEQUENCIA, with
		// the same value.
		parametros.put("QUEBRASEQ", this.chkQuebraSequencia.isChecked());
		parametros.put("BLOQUEADO", this.chkBloqueado.isChecked());
		
		parametros.put("QUEBRASEQUENCIA", this.chkQuebraSequencia.isChecked());
		parametros.put("ULTIMOBPE", this.chkUltimoBpe.isChecked());

		parametros.put("FILTROS", filtro.toString());

		// The report is built from the full parameter map and a fresh read connection.
		Relatorio relatorio = new RelatorioVendaEmbarcada(parametros, dataSourceRead.getConnection());

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		// The viewer page receives the report through the "relatorio" argument and opens modally.
		this.openWindow("/component/reportView.zul", Labels.getLabel(TITULO), args, MODAL);
	}

	/**
	 * Searches routes by the typed text, narrowed to the selected licensing body when one is
	 * chosen. If nothing matches, it shows an information box; an InterruptedException from that
	 * box is caught and ignored.
	 */
	private void executarPesquisaLinha() {
		String palavraPesquisaRuta = this.txtLinha.getText();

		// Filtro por orgao concedente.
		if (cmbOrgaoConcedente.getSelectedItem() != null) {
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) this.cmbOrgaoConcedente.getSelectedItem().getValue();

			this.linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta, orgaoConcedente));
			// Sem filtro por orgao concedente.
		} else {
			this.linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
		}

		// getData() here is an array, so an empty result is detected by its length.
		if (this.linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}

	/**
	 * Clears the highlight in the results, empties the selected list, and switches both lists to
	 * RenderRelatorioLinhaHorario, a different renderer from the RenderRuta set at composition.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		this.linhaList.clearSelection();
		this.linhaListSelList.setData(new ArrayList());

		this.linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		this.linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}

	/**
	 * Copies the highlighted search result into the selected-routes list that executarRelatorio
	 * reads.
	 */
	public void onDoubleClick$linhaList(Event ev) {
		this.linhaListSelList.addItemNovo(this.linhaList.getSelected());
	}

	/**
	 * These accessors let the page and framework read and replace the services, components and
	 * lists by property name.
	 */
	public EstadoService getEstadoService() {
		return estadoService;
	}

	public void setEstadoService(EstadoService estadoService) {
		this.estadoService = estadoService;
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public List<Estado> getLsEstados() {
		return lsEstados;
	}

	public void setLsEstados(List<Estado> lsEstados) {
		this.lsEstados = lsEstados;
	}

	public Checkbox getChkBloqueado() {
		return chkBloqueado;
	}

	public void setChkBloqueado(Checkbox chkBloqueado) {
		this.chkBloqueado = chkBloqueado;
	}

	public Radio getRadEnvioSim() {
		return radEnvioSim;
	}

	public void setRadEnvioSim(Radio radEnvioSim) {
		this.radEnvioSim = radEnvioSim;
	}

	public Radio getRadEnvioNao() {
		return radEnvioNao;
	}

	public void setRadEnvioNao(Radio radEnvioNao) {
		this.radEnvioNao = radEnvioNao;
	}

	public Radio getRadEnvioAmbos() {
		return radEnvioAmbos;
	}

	public void setRadEnvioAmbos(Radio radEnvioAmbos) {
		this.radEnvioAmbos = radEnvioAmbos;
	}

	public MyComboboxEstandar getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(MyComboboxEstandar cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public Checkbox getChkQuebraSequencia() {
		return chkQuebraSequencia;
	}

	public void setChkQuebraSequencia(Checkbox chkQuebraSequencia) {
		this.chkQuebraSequencia = chkQuebraSequencia;
	}

	public MyTextbox getTxtSerie() {
		return txtSerie;
	}

	public void setTxtSerie(MyTextbox txtSerie) {
		this.txtSerie = txtSerie;
	}

	public Checkbox getChkUltimoBpe() {
		return chkUltimoBpe;
	}

	public void setChkUltimoBpe(Checkbox chkUltimoBpe) {
		this.chkUltimoBpe = chkUltimoBpe;
	}

	public MyTextbox getTxtNumBpe() {
		return txtNumBpe;
	}

	public void setTxtNumBpe(MyTextbox txtNumBpe) {
		this.txtNumBpe = txtNumBpe;
	}

	public Radio getRadVendaEmbarcadaSim() {
		return radVendaEmbarcadaSim;
	}

	public void setRadVendaEmbarcadaSim(Radio radVendaEmbarcadaSim) {
		this.radVendaEmbarcadaSim = radVendaEmbarcadaSim;
	}

	public Radio getRadVendaEmbarcadaNao() {
		return radVendaEmbarcadaNao;
	}

	public void setRadVendaEmbarcadaNao(Radio radVendaEmbarcadaNao) {
		this.radVendaEmbarcadaNao = radVendaEmbarcadaNao;
	}

	public Radio getRadVendaEmbarcadaAmbos() {
		return radVendaEmbarcadaAmbos;
	}

	public void setRadVendaEmbarcadaAmbos(Radio radVendaEmbarcadaAmbos) {
		this.radVendaEmbarcadaAmbos = radVendaEmbarcadaAmbos;
	}

	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}

	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}

	public MyComboboxUsuario getCmbUsuario() {
		return cmbUsuario;
	}

	public void setCmbUsuario(MyComboboxUsuario cmbUsuario) {
		this.cmbUsuario = cmbUsuario;
	}

}
