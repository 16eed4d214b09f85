/*
 * Searches vouchers using the filters typed into the form and shows the matches in a paged list.
 * Results are limited to the contract groups the logged-in user legalizes, and possibly to groups
 * with no active legalizer, depending on a permission. refreshLista builds a HibernateSearchObject
 * from each filled-in field, adds the visibility restriction, then hands it to plwpagingVoucher,
 * which fills voucherList and pagingVoucher. Double-clicking a row or pressing "new" opens a modal
 * edit window. The export button stays hidden until a search returns rows, because exportarCvs
 * reads whatever voucherList currently holds.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaVoucherController")
@Scope("prototype")
public class BusquedaVoucherController extends MyGenericForwardComposer {

    /**
     * Label key used as the title of every message box in this controller.
     */
    private static final String TITULO = "busquedaVoucherController.window.title";
    /**
     * Function key checked with perfilFuncionService; it decides whether the user also sees groups
     * without an active legalizer, or, if the user is not a legalizer, whether any voucher can be
     * seen at all.
     */
    private static final String DESCRUTA = "COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.USUARIOLEGALIZADOR";
    private static Logger log = Logger.getLogger(BusquedaVoucherController.class);
    private static final long serialVersionUID = 1L;
    @Autowired
    private transient PagedListWrapper<Voucher> plwpagingVoucher;
    @Autowired
    private LegalizadorGrupoContratoService legalizadorGrupoContratoService;
    @Autowired
    private GrupoContratoService grupoContratoService;
    @Autowired
    private PerfilFuncionService perfilFuncionService;
    private MyListbox voucherList;
    private Paging pagingVoucher;
    private Longbox txtNumBono;
    private Textbox txtNumContrato;
    private Textbox txtNit;
    private Textbox txtNome;
    private Datebox datInicial;
    private Datebox datFinal;
    private Combobox cmbOrigem;
    private Combobox cmbDestino;
    private Checkbox chkEmitido;
    private Checkbox chkLegalizado;
    private Checkbox chkFaturado;
    private Checkbox chkCancelado;
    private Button btnExportar;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        // Each Voucher row is drawn by the generic RenderPadrao renderer.
        this.voucherList.setItemRenderer(
                new RenderPadrao<Voucher>(Voucher.class));

        // If nothing is selected, getSelected yields null and verVoucher simply returns.
        this.voucherList.addEventListener("onDoubleClick", new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {
                Voucher voucher = (Voucher) BusquedaVoucherController.this.voucherList.getSelected();
                verVoucher(voucher);
            }
        });

        // Export only makes sense after a search has loaded rows, so it starts hidden.
        btnExportar.setVisible(false);
        this.txtNumBono.focus();
    }

    private void verVoucher(Voucher voucher) {
        if (voucher == null) {
            return;
        }
        // The editor receives the voucher and the list component itself; a blank Voucher is passed
        // when creating a new one.
        Map args = new HashMap<String, Object>();
        args.put("voucher", voucher);
        args.put("voucherList", this.voucherList);
        String cn = "/gui/configuraciones_comerciales/negcorporativos/editarVoucher.zul";
        openWindow(cn, Labels.getLabel("editarVoucherController.window.title"), args, MODAL);
    }

    private void refreshLista() {
        // The page size comes from the paging component, so each query fetches one page.
        HibernateSearchObject<Voucher> configBusqueda = new HibernateSearchObject(Voucher.class,
                this.pagingVoucher.getPageSize());

        // Becomes true only for filters the user typed; the contract-group restriction added later
        // does not count toward it.
        Boolean filtrado = false;

        // Checking the text length rather than the value means an empty box adds no filter.
        if (this.txtNumBono.getText().length() > 0) {
            filtrado = true;
            configBusqueda.addFilterEqual("numBono", this.txtNumBono.getValue());
        }
        if (this.txtNumContrato.getText().length() > 0) {
            filtrado = true;
            configBusqueda.addFilterEqual("contrato.numContrato", this.txtNumContrato.getText());
        }
        if (this.txtNit.getText().length() > 0) {
            filtrado = true;
            configBusqueda.addFilterEqual("transportadora.nit", this.txtNit.getText());
        }
        if (this.txtNome.getText().length() > 0) {
            filtrado = true;
            // The name is matched as a substring, e.g. " rapido " becomes "%rapido%".
            configBusqueda.addFilterLike("transportadora.nomeTransportadora", "%".concat(this.txtNome.getText().trim().concat("%")));
        }
        if (this.datInicial.getValue() != null) {
            filtrado = true;
            configBusqueda.addFilterGreaterOrEqual("dataInclusao", this.datInicial.getValue());
        }
        if (this.datFinal.getValue() != null) {
            filtrado = true;
            // The end date is moved to 23:59:59 of the same day so the whole chosen day is
            // included; e.g. a pick of 00:00 becomes 23:59:59 on that date.
            Calendar cal = Calendar.getInstance();
            cal.setTime(this.datFinal.getValue());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            configBusqueda.addFilterLessOrEqual("dataInclusao", cal.getTime());
        }
        if (cmbOrigem.getSelectedItem() != null) {
            filtrado = true;
            // Combobox items carry Parada objects; the filter compares the stored stop id.
            Parada origem = (Parada) cmbOrigem.getSelectedItem().getValue();
            configBusqueda.addFilterEqual("origen", origem.getParadaId());
        }
        if (cmbDestino.getSelectedItem() != null) {
            filtrado = true;
            Parada destino = (Parada) cmbDestino.getSelectedItem().getValue();
            configBusqueda.addFilterEqual("destino", destino.getParadaId());
        }

        // Each ticked box adds its own value, parsed as an integer, so the boxes' values must be
        // numeric strings; ticking none leaves the status unfiltered.
        List<Integer> statusList = new ArrayList<Integer>();
        if (this.chkEmitido.isChecked()) {
            statusList.add(Integer.valueOf(chkEmitido.getValue()));
        }
        if (this.chkLegalizado.isChecked()) {
            statusList.add(Integer.valueOf(chkLegalizado.getValue()));
        }
        if (this.chkFaturado.isChecked()) {
            statusList.add(Integer.valueOf(chkFaturado.getValue()));
        }
        if (this.chkCancelado.isChecked()) {
            statusList.add(Integer.valueOf(chkCancelado.getValue()));
        }
        if (!statusList.isEmpty()) {
            filtrado = true;
            configBusqueda.addFilterIn("status", statusList);
        }

        List<Long> contratosId = new ArrayList<Long>();
        // Visibility rules depend on the logged-in user's legalizer assignments and on the
        // DESCRUTA permission.
        Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
        Boolean usuarioTienePermiso = perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(usuarioId, BusquedaVoucherController.DESCRUTA);
        List<LegalizadorGrupoContrato> listLegalizadorGrupoContratos = legalizadorGrupoContratoService.buscarLegalizadorPorUsuarioId(usuarioId);

        if (listLegalizadorGrupoContratos == null || listLegalizadorGrupoContratos.isEmpty()) {

            // Usuario no es legalizador: sin el permiso no ve ningun voucher.
            if (!usuarioTienePermiso) {
                configBusqueda.addFilterEqual("grupoContratoId", -1L);
            }
        } else {
            // El usuario es legalizador: ve los grupos que legaliza y, con el permiso,
            // tambien los grupos de contrato sin un legalizador asociado.
            contratosId.addAll(getGrupoContrato(listLegalizadorGrupoContratos, usuarioId, usuarioTienePermiso));
            // Since the user has at least one legalizer entry, this id list is never empty here.
            configBusqueda.addFilterIn("grupoContratoId", contratosId);
        }
        // The no-filter check runs after the group restriction was added, but it stops before any
        // query is run.
        if (!filtrado) {
            try {
                Messagebox.show(Labels.getLabel("MSG.semFiltro"), Labels.getLabel(BusquedaVoucherController.TITULO), Messagebox.OK,
                        Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                log.error(ex);
            }
            return;
        }

        // Only active vouchers are listed, ordered by id so pages stay in a stable order.
        configBusqueda.addFilterEqual("activo", Boolean.TRUE);
        configBusqueda.addSortAsc("voucherId");

        // init runs the query and fills both the list and the paging bar.
        this.plwpagingVoucher.init(configBusqueda, this.voucherList, this.pagingVoucher);

        // An empty result shows a notice; a non-empty one reveals the export button.
        if (this.voucherList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel(BusquedaVoucherController.TITULO), Messagebox.OK,
                        Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                log.error(ex);
            }
        } else {
            this.btnExportar.setVisible(true);
        }
    }

    /**
     * Search and refresh both rerun the same query from the current form values; the handlers
     * follow ZK's onClick$<component id> naming.
     */
    public void onClick$btnPesquisa(Event ev) {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    public void onClick$btnExportar(Event ev) {
        exportarCvs();
    }

    public void onClick$btnNovo(Event ev) {
        verVoucher(new Voucher());
    }

    private void exportarCvs() {
        // Eight column headings, joined with ";" as the separator.
        String cabecalho[] = new String[]{"ID",
            "contrato",
            "validade",
            "origem",
            "destino",
            "valor licitado",
            "VALOR LEGALIZADO",
            "TRANSPORTADORA"};

        // The output starts with a CRLF, then the header line; each row's text comes entirely from
        // VoucherVO.toCsv.
        StringBuilder resultado = new StringBuilder("\r\n");
        resultado.append(String.join(";", cabecalho));
        Iterator<Voucher> it = this.voucherList.getListData().iterator();
        Voucher obj;
        VoucherVO vo;
        while (it.hasNext()) {
            obj = it.next();
            // Only vouchers in the EMITIDO situation are written; other listed rows are skipped.
            if (obj.getSituacaoVoucher().equals(SituacaoVoucher.EMITIDO)) {
                vo = new VoucherVO(obj);
                resultado.append(vo.toCsv());
            }
        }
        // A ddMMyyyy_HHmm timestamp is added to the file name so repeated exports get distinct
        // names.
        String data = DateUtil.getStringDate(Calendar.getInstance().getTime(), "ddMMyyyy_HHmm");
        Filedownload.save(resultado.toString(), "text/csv", "legalizacao_massiva" + data + ".csv");
    }

    /**
     * Collects the group ids of the user's legalizer entries. When permiso is true, it also
     * appends every group the service reports as having no active legalizer. The result feeds the
     * "grupoContratoId" IN filter.
     */
    private List<Long> getGrupoContrato(List<LegalizadorGrupoContrato> listLegalizadorGrupoContratos, Integer usuarioId, Boolean permiso) {
        List<Long> listgruposContrato = new ArrayList<Long>();
        if (!(listLegalizadorGrupoContratos == null || listLegalizadorGrupoContratos.isEmpty())) {
            for (LegalizadorGrupoContrato leGrupoContrato : listLegalizadorGrupoContratos) {
                listgruposContrato.add(leGrupoContrato.getGrupoContrato().getGrupoContratoId());
            }
        }
        if (permiso) {
            List<GrupoContrato> grupoContratos = grupoContratoService.buscarGruposSinLegalizadorActivo();
            if (!(grupoContratos == null || grupoContratos.isEmpty())) {
                for (GrupoContrato grupoContrato : grupoContratos) {
                    listgruposContrato.add(grupoContrato.getGrupoContratoId());
                }
            }
        }
        return listgruposContrato;
    }
}
