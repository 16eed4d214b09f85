/*
 * Collects a date range, a company, an only-cancelled checkbox and a hand-picked set of points of
 * sale from a ZK form, then opens one of two commission-sales reports in a modal viewer.
 * btnPesquisa fills a paged list of active points of sale. Double-clicking a result copies it into
 * puntoVentaSelList, and double-clicking there removes it. Either execute button then builds one
 * parameter map and hands it, with a new connection from dataSourceRead, to
 * RelatorioVendasComissao or RelatorioVendasComissaoEstavel.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasComissao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasComissaoEstavel;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.zkoss.zul.Paging;

@Controller("relatorioVendasComissaoController")
@Scope("prototype")
public class RelatorioVendasComissaoController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private Datebox dataInicial;
	private Datebox dataFinal;
	
	private Checkbox chkApenasCancelados;
	
	private MyTextbox txtNombrePuntoVenta;
	private Paging pagingPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	/**
	 * The company list is set before super.doAfterCompose runs, so it is already filled while the
	 * page composes.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		setLsEmpresa(empresaService.obtenerTodos());

		super.doAfterCompose(comp);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		excutarRelatorios(false);
	}
	
	public void onClick$btnExecutarRelatorioEstavel(Event ev) throws Exception {
		
		excutarRelatorios(true);
	}
	
	/**
	 * Each date is put in twice: as dd/MM/yyyy text under fecInicio and fecFinal, and as
	 * Timestamps from DateUtil.inicioFecha and fimFecha under dataFiltroInicial and
	 * dataFiltroFinal. versionestable picks RelatorioVendasComissaoEstavel when true and
	 * RelatorioVendasComissao otherwise; both receive the same map.
	 */
	public void excutarRelatorios(boolean versionestable) throws SQLException, Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		Date dataDe = dataInicial.getValue();
		Date dataAte = dataFinal.getValue();
		
		Timestamp fecVentaInicial = new Timestamp(
				DateUtil.inicioFecha(dataDe).getTime());
		Timestamp fecVentaFinal = new Timestamp(
				DateUtil.fimFecha(dataAte).getTime());
		
		final Map<String, Object> parametros = new HashMap<String, Object>();
    
    parametros.put("fecInicio", sdf.format(dataDe));
    parametros.put("fecFinal", sdf.format(dataAte));
    
    parametros.put("dataFiltroInicial", fecVentaInicial);
    parametros.put("dataFiltroFinal", fecVentaFinal);

		// Any selected company, whatever its id, sets EMPRESA_ID and its name; with no selection
		// only the name "Todas;" is sent.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			
      parametros.put("EMPRESA_ID", empresa.getEmpresaId());
      parametros.put("empresa", empresa.getNombempresa());
		} else {
			parametros.put("empresa", "Todas;");
		}
		
		parametros.put("apenasCancelados", this.chkApenasCancelados.isChecked());
		
		// Envia a lista com os pontos de venda selecionados
		
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(
				this.puntoVentaSelList.getListData());
		
		// The report gets a copy of the selection list's data; with nothing selected this is an
		// empty list, not null.
		parametros.put("lsPuntoVenta", lsPuntoVentaSelecionados);
		
		final Map<String, Object> args = new HashMap<String, Object>();
		
		if (versionestable) {
			Relatorio relatorio = new RelatorioVendasComissaoEstavel(parametros, dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
		
		} else {
			Relatorio relatorio = new RelatorioVendasComissao(parametros, dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
		}

		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasComissao.label"),
        args, MODAL);
	}
	
	/**
	 * Searches active points of sale whose nombpuntoventa contains the typed text, ignoring case,
	 * sorted by name; e.g. "cen" becomes the pattern "%cen%". The row with puntoventaId -1 is
	 * excluded, so it can never be added to the selection. An empty result shows an information
	 * box; if showing it is interrupted, only the stack trace is printed.
	 */
	public void onClick$btnPesquisa(Event e) {
		
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + this.txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Clears the result list and the search text; points of sale already in puntoVentaSelList stay
	 * selected.
	 */
	public void onClick$btnLimpar(Event ev) {
		
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		this.txtNombrePuntoVenta.setText("");
	}
	
	/**
	 * Removes the double-clicked point of sale, so it is left out of the next run.
	 */
	public void onDoubleClick$puntoVentaSelList(Event e) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected(); 
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	/**
	 * Copies the highlighted result into the selection list that excutarRelatorios reads.
	 */
	public void onDoubleClick$puntoVentaList(Event e) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected(); 
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
