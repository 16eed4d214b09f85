/*
 * Collects report filters from a ZK form and opens a sales report in a modal viewer. Point-of-sale
 * types are picked in two steps: btnPesquisa fills a paged search list, double-clicking a result
 * copies it into tipoPuntoVentaSelList, and double-clicking there removes it. Either execute
 * button then reads the dates, the three comboboxes, the selection list and radioDataVenda. It
 * builds one parameter map and passes it, with a new connection from dataSourceRead, to the
 * standard or the alternative report class. The component fields are never assigned here, so
 * doAfterCompose calls super before it uses tipoPuntoVentaSelList.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasCartoes;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasCartoesAlternativo;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstacion;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoPuntoVenta;
import com.trg.search.Filter;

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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("relatorioVendasCartoesController")
@Scope("prototype")
public class RelatorioVendasCartoesController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private Datebox dataInicial;
	private Datebox dataFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private MyComboboxEstacion cmbEstacion;
	private MyComboboxUsuario cmbUsuario;
	
	/**
	 * Companies of the logged-in user, loaded once in doAfterCompose and read through
	 * getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;

	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	/**
	 * Holds every type from the service after compose, then a copy of the selection list each time
	 * a report runs; limparPesquisaTipoAgencia empties whichever list it holds at that moment.
	 */
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	private MyListbox tipoPuntoVentaList;
	private MyListbox tipoPuntoVentaSelList;
	private Paging pagingtipoPuntoVenta;
	private Textbox txtPalavraPesquisa;
	@Autowired
	private transient PagedListWrapper<TipoPuntoVenta> plwtipoPuntoVenta;
	
	/**
	 * "-1" is sent as TIPOPUNTOVENTA_ID when no type is picked, with TODAS as the matching display
	 * text.
	 */
	private static final String TODOS_VALUE = new Integer(-1).toString();
	private static final String TODOS = "TODAS";
	
	private Bandbox bbPesquisaPuntoVenta;
	private Radio radioDataVenda;
	
	@Autowired
	private DataSource dataSourceRead;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		
		// The renderer draws the TipoPuntoVenta items that onDoubleClick$tipoPuntoVentaList adds
		// later.
		tipoPuntoVentaSelList.setItemRenderer(new RenderTipoPuntoVenta());
	}

	private void executarRelatorio(boolean isLayoutAlternatico) throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		if(dataInicial.getValue() == null)
			return;
		if(dataFinal.getValue() == null)
			return;
		
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioVendasCartoesController.window.title"));
		
		lsTipoPuntoVenta = new ArrayList<TipoPuntoVenta>(tipoPuntoVentaSelList.getListData());
		if (lsTipoPuntoVenta.size() > 0) {
			String puntoVentaExpression = null;
			for (TipoPuntoVenta p : lsTipoPuntoVenta) {
				// The first type starts the expression and every later one, repeats included, is
				// appended; e.g. ids 3, 7 give "3, 7".
				if (puntoVentaExpression == null) {
					puntoVentaExpression = p.getTipoptovtaId().toString();
					continue;
				}
				puntoVentaExpression += ", " + p.getTipoptovtaId().toString();
			}
			// The same comma-separated id text goes under both keys, so the type filter is shown
			// as ids rather than names.
			parametros.put("TIPOPUNTOVENTA_ID", puntoVentaExpression);
			parametros.put("TIPOPUNTOVENTA", puntoVentaExpression);
		} else {
			parametros.put("TIPOPUNTOVENTA_ID", TODOS_VALUE);
			parametros.put("TIPOPUNTOVENTA", TODOS);
		}
		
		// FILTROS only ever carries the company part: "Filtros\n" followed by the company name or
		// Todas, e.g. company X gives "Filtros\nX".
		StringBuilder filtro = new StringBuilder("Filtros\n");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			if(empresa.getEmpresaId() > -1) {
				parametros.put("EMPRESA", empresa);
				parametros.put("NOME_EMPRESA", empresa.getNombempresa());
				filtro.append(empresa.getNombempresa());
			} else {
				filtro.append("Todas");
			}
		} else {
			filtro.append("Todas");
		}
		
		Comboitem itemPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if(itemPuntoVenta != null) {
			PuntoVenta puntoVenta = (PuntoVenta) itemPuntoVenta.getValue();
			if(puntoVenta.getPuntoventaId() > -1) {
				parametros.put("PUNTOVENTA", puntoVenta);
				parametros.put("NOME_AGENCIA", puntoVenta.getNombpuntoventa());
			} else {
				parametros.put("NOME_AGENCIA", "Todas");
			}
		} else {
			parametros.put("NOME_AGENCIA", "Todas");
		}
		
		Comboitem cbiUsuario = cmbUsuario.getSelectedItem();
		if (cbiUsuario != null) {
			Usuario usuario = (Usuario) cbiUsuario.getValue();
			if (usuario.getUsuarioId() > -1) {
				parametros.put("USUARIO", usuario);
				parametros.put("NOME_USUARIO", usuario.getNombUsuarioCompleto());
			} else {
				parametros.put("NOME_USUARIO", "Todos");
			}
		} else {
			parametros.put("NOME_USUARIO", "Todos");
		}
		
		Comboitem itemEstacion = cmbEstacion.getSelectedItem();
		if(itemEstacion != null) {
			Estacion estacion = (Estacion) itemEstacion.getValue();
			if(estacion.getEstacionId() > -1) {
				parametros.put("ESTACION", estacion);
				parametros.put("ESTACAO", estacion.getDescestacion());
			} else {
				parametros.put("ESTACAO", "Todas");
			}
		} else {
			parametros.put("ESTACAO", "Todas");
		}
		
		// Dates go out as dd/MM/yyyy text, e.g. day 5 of month 3 gives 05/03 followed by the
		// four-digit year.
		parametros.put("DATA_INICIAL", DateUtil.getStringDate(dataInicial.getValue(), "dd/MM/yyyy"));
		parametros.put("DATA_FINAL", DateUtil.getStringDate(dataFinal.getValue(), "dd/MM/yyyy"));
		
		parametros.put("FILTROS", filtro.toString());

		Relatorio relatorio = null;
		if(isLayoutAlternatico) {
			// The flag passed is whether radioDataVenda is selected; each run takes a new
			// connection from dataSourceRead and hands it to the report object.
			relatorio = new RelatorioVendasCartoesAlternativo(parametros, dataSourceRead.getConnection(), radioDataVenda.isSelected());
		} else {
			relatorio = new RelatorioVendasCartoes(parametros, dataSourceRead.getConnection(), radioDataVenda.isSelected());
		}
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		// The report object reaches reportView.zul under the key relatorio.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendasCartoesController.window.title"), args,
				MODAL);
	}
	
	public void onClick$btnPesquisa(Event ev){
		executarPesquisa();
	}
	
	/**
	 * Searches active point-of-sale types whose desctipo contains the trimmed, upper-cased text,
	 * sorted by desctipo, one page at a time at the paging component's size; e.g. " rod " becomes
	 * "%ROD%". plwtipoPuntoVenta.init fills tipoPuntoVentaList and wires the paging. When the list
	 * ends up empty, an information box says no record was found.
	 */
	private void executarPesquisa() {
		HibernateSearchObject<TipoPuntoVenta> tipoPuntoVentaBusqueda = new HibernateSearchObject<TipoPuntoVenta>(
		    TipoPuntoVenta.class, pagingtipoPuntoVenta.getPageSize());
		tipoPuntoVentaBusqueda.addFilterOr(
				Filter.like("desctipo", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
				Filter.like("desctipo","%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));
		tipoPuntoVentaBusqueda.addSortAsc("desctipo");
		tipoPuntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwtipoPuntoVenta.init(tipoPuntoVentaBusqueda, tipoPuntoVentaList, pagingtipoPuntoVenta);
		
		if (tipoPuntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
				        Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"),
				        Messagebox.OK, Messagebox.INFORMATION);
      } catch (InterruptedException e) {}
		}
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio(false);
	}
	
	public void onClick$btnExecutarRelatorioAlternativo(Event ev) throws Exception {
		executarRelatorio(true);
	}
	
	/**
	 * Adds the highlighted search result to the selection list through addItemNovo;
	 * executarRelatorio reads that list.
	 */
	public void onDoubleClick$tipoPuntoVentaList(Event ev){
		TipoPuntoVenta puntoVentaSel = (TipoPuntoVenta) tipoPuntoVentaList.getSelected();
		tipoPuntoVentaSelList.addItemNovo(puntoVentaSel);
	}
	
	/**
	 * Removes the double-clicked type from the selection list, so it drops out of the next report
	 * run.
	 */
	public void onDoubleClick$tipoPuntoVentaSelList(Event ev){
		TipoPuntoVenta puntoVentaSel = (TipoPuntoVenta) tipoPuntoVentaSelList.getSelected();
		tipoPuntoVentaSelList.removeItem(puntoVentaSel);
	}
	
	/**
	 * Resets only the search side: it clears the highlight, empties lsTipoPuntoVenta and blanks
	 * the bandbox, and the selection list keeps its types.
	 */
	private void limparPesquisaTipoAgencia(){
		tipoPuntoVentaList.clearSelection();
		lsTipoPuntoVenta.clear();
		bbPesquisaPuntoVenta.setValue("");
	}

	public Datebox getDatInicial() {
		return dataInicial;
	}

	public void onClick$btnLimpar(Event ev){
		limparPesquisaTipoAgencia();
	}
	
	public void setDatInicial(Datebox datInicial) {
		this.dataInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return dataFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.dataFinal = datFinal;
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

	public Radio getRadioDataVenda() {
		return radioDataVenda;
	}

	public void setRadioDataVenda(Radio radioDataVenda) {
		this.radioDataVenda = radioDataVenda;
	}

}
