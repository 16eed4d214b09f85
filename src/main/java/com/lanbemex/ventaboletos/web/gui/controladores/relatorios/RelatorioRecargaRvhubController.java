/*
 * Builds a recharge report filtered by period, company, a hand-picked set of sales points and
 * recharge statuses, and shows it in a modal report viewer. Sales points come from a paged search
 * by name into puntoVentaList. Double-clicking a result copies it into puntoVentaSelList, and
 * double-clicking an entry there removes it. executarRelatorio reads that selection list together
 * with the other inputs. It writes them into a parameter map for the report and into a readable
 * summary stored as FILTROS.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.StatusRecargaEnum;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRecargaRvhub;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;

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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("relatorioRecargaRvhubController")
@Scope("prototype")
public class RelatorioRecargaRvhubController extends MyGenericForwardComposer {
	private static final String TITULO = "relatorioRecargaRvhubController.window.title";
	private static final long serialVersionUID = 1L;
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;
	private Checkbox chkAutorizado;
	private Checkbox chkCancelado;
	private Checkbox chkConfirmado;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		this.lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		// Rows of the search results are drawn by this renderer.
		this.puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
	}

	public List<Empresa> getLsEmpresa() {
		return this.lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	private void executarPesquisaAgencia() {

		// The page size comes from the paging component, so each fetch returns one page of
		// results.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, this.pagingPuntoVenta.getPageSize());

		// The typed text is wrapped in % and matched with ILIKE, so it can appear anywhere in the
		// name and case is ignored. Results are sorted by name and restricted to active points.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + this.txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.valueOf(true));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.valueOf(true));

		this.plwPuntoVenta.init(puntoVentaBusqueda, this.puntoVentaList, this.pagingPuntoVenta);

		// An empty result shows an information box. An interruption while the box is shown is only
		// printed.
		if (this.puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioRecargaRvhubController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		this.executarPesquisaAgencia();
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) this.puntoVentaSelList.getSelected();
		this.puntoVentaSelList.removeItem(puntoVenta);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) this.puntoVentaList.getSelected();
		this.puntoVentaSelList.addItemNovo(puntoVenta);
	}

	/**
	 * Clears the results and the bandbox text. puntoVentaSelList is left as is, so earlier choices
	 * still apply to the report.
	 */
	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<>());
		bbPesquisaPuntoVenta.setText("");
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<>();
		StringBuilder filtro = new StringBuilder();

		// Dates are passed as Date objects under datInicial and datFinal. Either one may be
		// missing.
		if (this.datInicial.getValue() != null)
		{
			parametros.put("datInicial", this.datInicial.getValue());
		}

		if (this.datFinal.getValue() != null)
		{
			parametros.put("datFinal", this.datFinal.getValue());
		}
		// The run stops with a message only when both dates are empty. One date alone is enough to
		// continue.
		if ((parametros.get("datInicial") == null) && (parametros.get("datFinal") == null)) {
			Messagebox.show(Labels.getLabel("MSG.Error.dataObrigatoria"), Labels.getLabel("relatorioRecargaRvhubController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}

		// Example summary: "Período: d1 - d2; Empresa: X; Agência: A,B; Status:
		// Cancelado,Confirmado".
		filtro.append("Período: ");
		filtro.append(DateUtil.getStringDate(this.datInicial.getValue()));
		filtro.append(" - ");
		filtro.append(DateUtil.getStringDate(this.datFinal.getValue()));

		filtro.append("; Empresa: ");
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			// EMPRESA_ID is set only when a company is chosen. Otherwise the key is absent and the
			// summary says "Todas".
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}

		filtro.append(" Agência: ");

		String puntoVentaIds = "";
		String puntoVentas = "";
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(this.puntoVentaSelList.getListData());
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
		} else {
			// Example: points A (id 12) and B (id 15) give "12,15" for NUMPUNTOVENTA and "A,B" for
			// the summary. This loop runs only for a non-empty list, so there is always a trailing
			// comma for the substring calls to drop.
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}

		filtro.append(puntoVentas).append(";");

		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioRecargaRvhubController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		StringBuilder status = new StringBuilder();
		StringBuilder statusDesc = new StringBuilder();

		// Each checked box adds that enum value's string form in single quotes, followed by a
		// comma. Two checked boxes give a list such as 'v1','v2' for the report.
		if (chkCancelado.isChecked()) {
			status.append("'").append(StatusRecargaEnum.CANCELADA).append("',");
			statusDesc.append("Cancelado,");
		}

		if (chkAutorizado.isChecked()) {
			status.append("'").append(StatusRecargaEnum.AUTORIZADA).append("',");
			statusDesc.append("Autorizado,");
		}

		if (chkConfirmado.isChecked()) {
			status.append("'").append(StatusRecargaEnum.CONFIRMADA).append("',");
			statusDesc.append("Confirmado,");
		}

		// With no box checked, STATUS is not set and the summary has no status part. Otherwise the
		// last comma of both builders is removed.
		if (status.length() > 0) {
			status.deleteCharAt(status.length() - 1);
			statusDesc.deleteCharAt(statusDesc.length() - 1);
			filtro.append(" Status: ").append(statusDesc);
			// STATUS holds the StringBuilder itself rather than a String.
			parametros.put("STATUS", status);
		}

		// The report gets the same map object that FILTROS is added to on the next line.
		Relatorio relatorio = new RelatorioRecargaRvhub(parametros, this.dataSourceRead.getConnection());
		parametros.put("FILTROS", filtro.toString());
		Map args = new HashMap();
		args.put("relatorio", relatorio);

		// The viewer page receives the report under "relatorio" and opens modally, titled with the
		// same label used for NOME_RELATORIO.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioRecargaRvhubController.window.title"), args, MODAL);
	}
}
