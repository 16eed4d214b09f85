/*
 * Backs a ZK form for a sales-by-ticket-seller report. The user searches active points of sale by
 * name and double-clicks results into a selection list. The user then picks dates, a company, a
 * seller text and a check-in option. Running the report turns these inputs into a parameter map
 * plus a readable filter summary, builds the report on a read connection and shows it in a modal
 * window. Renderers and the company list are set up in doAfterCompose, before any event handler
 * runs.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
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

/**
 * Prototype scope gives each form its own controller, since the fields hold per-window component
 * state.
 */
@Controller("relatorioVendasBilheteiroController")
@Scope("prototype")
public class RelatorioVendasBilheteiroController extends
        MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

    private static Logger log = Logger.getLogger(RelatorioVendasBilheteiroController.class);

    /**
     * A new connection is taken from this data source on each report run.
     */
    @Autowired
    private DataSource dataSourceRead;

    private Datebox datInicial;
    private Datebox datFinal;
    private MyComboboxEstandar cmbEmpresa;
    private List<Empresa> lsEmpresa;

    @Autowired
    private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
    private MyTextbox txtNombrePuntoVenta;
    private Bandbox bbPesquisaPuntoVenta;
    private MyListbox puntoVentaList;
    private MyListbox puntoVentaSelList;
    private Paging pagingPuntoVenta;

    private MyTextbox txtBilheteiro;
    
    private Checkbox chkContemplarOpCheckin;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // The superclass call has to run first, because the list fields used on the next lines are
        // not usable until it has run.
        super.doAfterCompose(comp);
        // Loads the companies of the logged-in user; they are exposed through getLsEmpresa.
        this.lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
        puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
        puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());

    }

    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

    /**
     * Builds a paged search that uses the page size of pagingPuntoVenta, hands it to plwPuntoVenta
     * to fill puntoVentaList, and then tells the user when nothing matched.
     */
    private void executarPesquisa() {
        HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
        // Case-insensitive contains match; typing "cen" gives the pattern "%cen%", and an empty
        // box matches every name.
        puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
        puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
        puntoVentaBusqueda.addSortAsc("nombpuntoventa");
        puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
        plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
        // Checked after init, so it reflects the rows just loaded into the result list.
        if (puntoVentaList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
                        .getLabel("relatorioVendasBilheteiroController.window.title"),
                        Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                // An interrupted message box is only logged, so the search still ends normally.
                log.error(ex);
            }
        }
    }

    public void onClick$btnPesquisa(Event ev) {
        executarPesquisa();
    }

    /**
     * Double-clicking a chosen point of sale drops it from the selection.
     */
    public void onDoubleClick$puntoVentaSelList(Event ev) {
        PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
        puntoVentaSelList.removeItem(puntoVenta);
    }

    /**
     * Double-clicking a search result adds it to the selection list that the report reads.
     */
    public void onDoubleClick$puntoVentaList(Event ev) {
        PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
        puntoVentaSelList.addItemNovo(puntoVenta);
    }

    /**
     * Clears only the search results and bandbox text; the selected points of sale stay.
     */
    public void onClick$btnLimpar(Event ev) {
        puntoVentaList.setData(new ArrayList<PuntoVenta>());
        bbPesquisaPuntoVenta.setText("");
    }

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio();
    }

    private void executarRelatorio() throws Exception {

        Map<String, Object> parametros = new HashMap<String, Object>();
        StringBuilder filtro = new StringBuilder();

        filtro.append("Agência: ");
        String puntoVentaIds = "";
        String puntoVentas = "";
        // Copies the selection so the loop below works on a fixed list.
        List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());

        // With no selection, NUMPUNTOVENTA is not set and the filter text reads "Todas".
        if (lsPuntoVentaSelecionados.isEmpty()) {
            puntoVentas = "Todas";
        } else {
            for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
                PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
                puntoVentas += puntoVenta.getNombpuntoventa() + ", ";
                puntoVentaIds += puntoVenta.getPuntoventaId() + ", ";
            }

            // Strips the trailing ", " left by the loop; ids 3 and 7 build "3, 7, " and become "3,
            // 7".
            puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 2);
            puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 2);
            parametros.put("NUMPUNTOVENTA", puntoVentaIds);
        }

        filtro.append(puntoVentas)
                .append(";");

        // Dates are passed as they are, so an empty date box yields a null value.
        parametros.put("DATA_INICIAL", datInicial.getValue());
        parametros.put("DATA_FINAL", datFinal.getValue());
        parametros.put("NOME_RELATORIO", Labels
                .getLabel("relatorioVendasBilheteiroController.window.title"));
        parametros.put("USUARIO",
                UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());

        filtro.append(" Empresa: ");
        Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
        // With no company chosen, EMPRESA_ID and EMPRESA are left out of the parameters.
        if (itemEmpresa != null) {
            Empresa empresa = (Empresa) itemEmpresa.getValue();
            parametros.put("EMPRESA_ID", empresa.getEmpresaId());
            parametros.put("EMPRESA", empresa.getNombempresa());
            filtro.append(empresa.getNombempresa() + ";");
        } else {
            filtro.append(" Todas;");
        }

        filtro.append(" Bilheteiro: ");
        if (txtBilheteiro.getValue() == null || txtBilheteiro.getValue().equals("")) {
            filtro.append("Todos;");
        } else {
            parametros.put("BILHETEIRO", txtBilheteiro.getValue());
        }
        // The check-in flag is always set, as "1" when checked and "0" otherwise.
        if (chkContemplarOpCheckin.isChecked()) {
            parametros.put("CONTERMPLACHECKIN", "1");
            filtro.append(" Contempla operações de Checkin;");
        } else {
            parametros.put("CONTERMPLACHECKIN", "0");
        }

        parametros.put("FILTROS", filtro.toString());

        // The report receives every collected parameter, including FILTROS, together with the new
        // connection.
        Relatorio relatorio = new RelatorioVendasBilheteiro(parametros,
                dataSourceRead.getConnection());
        Map args = new HashMap();

        args.put("relatorio", relatorio);

        // The built report is handed to the shared report-view page through the "relatorio"
        // argument.
        openWindow(
                "/component/reportView.zul",
                Labels.getLabel("relatorioVendasBilheteiroController.window.title"),
                args, MODAL);

    }
}
