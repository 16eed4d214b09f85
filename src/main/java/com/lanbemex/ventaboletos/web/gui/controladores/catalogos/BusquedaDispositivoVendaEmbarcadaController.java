/*
 * Runs a ZK search screen over embedded sales devices (DispositivoEmbarcada). doAfterCompose loads
 * the logged-in user's companies, the known last-sync versions and the SistemaEnum values, then
 * attaches a renderer and a double-click handler to the result listbox and runs a first search.
 * refreshLista rebuilds a Hibernate search each time from the text boxes, the version combo, the
 * three pairs of flag checkboxes and the company and point-of-sale combos, and puts the results
 * into the listbox. Double-click and the "new" button both go through
 * verDispositivoVendaEmbarcada, which opens a modal editor. The shared isNovoDispositivo flag must
 * be set before that call. The export buttons render the listbox contents as PDF or XLS and offer
 * the result as a download with a timestamped name.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPdfAndExcel;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDispositivoVendaEmbarcada;
import com.trg.search.Search;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Textbox;

@SuppressWarnings("unchecked")
@Controller("busquedaDispositivoVendaEmbarcadaController")
@Scope("prototype")
public class BusquedaDispositivoVendaEmbarcadaController extends MyGenericForwardComposer {

    /**
     * Prefix of the downloaded report file name. excutarRelatorios appends an underscore, a
     * timestamp and the extension.
     */
    private static final String NOME_RELATORIO = "relatorioDispositivoEmbarcada";
    private static final long serialVersionUID = 1L;
    @Autowired
    private transient PagedListWrapper<DispositivoEmbarcada> plwDispositivoVendaEmbarcada;
    private MyComboboxEstandar cmbEmpresa;
    private List<Empresa> lsEmpresa;
    private List<SistemaEnum> lsSistemaEnum;
    private MyComboboxPuntoVenta cmbPuntoVenta;
    private Textbox txtDescricao;
    private Textbox txtRegistro;
    private MyComboboxEstandar cmbVersaoUltimaSinc;
    private Textbox txtMei;
    private MyListbox dispositivoVendaEmbarcadaList;
    private Search dispositivoVendaEmbarcadaBusqueda;
    private Checkbox chkDispBloqueadoSim;
    private Checkbox chkDispBloqueadoNao;
    private Checkbox chkDispManutencaoSim;
    private Checkbox chkDispManutencaoNao;
    private Checkbox chkDispBaixadoSim;
    private Checkbox chkDispBaixadoNao;
    /**
     * Tells the editor whether the device is new. The double-click handler sets it to false and
     * onClick$btnNovo sets it to true, each just before calling verDispositivoVendaEmbarcada,
     * which copies the current value into the window arguments.
     */
    private boolean isNovoDispositivo;
    private List<String> lsVersoesDispoitivos;
    @Autowired
    private DispositivoEmbarcadaService dispositivoEmbarcadaService;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // Companies come from the logged-in user rather than from a query. They are exposed
        // through getLsEmpresa for the page to bind.
        lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
        // The version list is read once, when the screen is composed. Versions synced later appear
        // only when the controller is created again.
        setLsVersoesDispoitivos(dispositivoEmbarcadaService.buscarAllVersaoUltimaSinc());
        lsSistemaEnum = Arrays.asList(SistemaEnum.values());

        // The renderer is set before refreshLista below fills the listbox, so the first results
        // are drawn with it.
        dispositivoVendaEmbarcadaList.setItemRenderer(new RenderDispositivoVendaEmbarcada());
        dispositivoVendaEmbarcadaList
                .addEventListener("onDoubleClick", new EventListener() {
                    @Override
                    public void onEvent(Event event) throws Exception {

                        DispositivoEmbarcada dispositivo =
                                (DispositivoEmbarcada) dispositivoVendaEmbarcadaList.getSelected();

                        // The flag is reset on every double-click because a previous "new" click
                        // may have left it true.
                        isNovoDispositivo = false;
                        verDispositivoVendaEmbarcada(dispositivo);
                    }
                });

        // The first search runs with the controls in their initial state, so the always-present
        // like filters get a bare "%%" pattern.
        refreshLista();
        cmbEmpresa.focus();
    }

    private void verDispositivoVendaEmbarcada(DispositivoEmbarcada dispositivo) {
        // A double-click with no selected row returns here without opening anything.
        if (dispositivo == null) {
            return;
        }

        // Passes the device, the result listbox and the new/existing flag to the editor page under
        // these keys. The editor reads them by name, so renaming a key breaks it.
        Map<String, Object> args = new HashMap<>();

        args.put("dispositivoVendaEmbarcada", dispositivo);
        args.put("dispositivoVendaEmbarcadaList", dispositivoVendaEmbarcadaList);
        args.put("isNovoDispositivo", isNovoDispositivo);

        // MODAL blocks this screen until the editor window is closed.
        openWindow("/gui/catalogos/editarDispositivoVendaEmbarcada.zul",
                Labels.getLabel("dispositivoVendaEmbarcadaController.window.title"), args, MODAL);
    }

    private void refreshLista() {
        HibernateSearchObject<DispositivoEmbarcada> dispositivoEmbarcadaBusqueda =
                new HibernateSearchObject<>(DispositivoEmbarcada.class);

        // The description and registration filters are always added, even when the box is blank.
        // Text is trimmed and wrapped in wildcards, so "  AB1 " becomes "%AB1%" and matches any
        // value containing AB1.
        dispositivoEmbarcadaBusqueda.addFilterLike("descricao", "%"
                + txtDescricao.getText().trim().concat("%"));
        dispositivoEmbarcadaBusqueda.addFilterLike("registro", "%"
                + txtRegistro.getText().trim().concat("%"));

        // The version filter is an exact match and is added only when the selected item has a
        // non-empty value. No selection, or an item with an empty value, leaves versions
        // unfiltered.
        if (cmbVersaoUltimaSinc.getSelectedItem() != null
                && cmbVersaoUltimaSinc.getSelectedItem().getValue() != null
                && !cmbVersaoUltimaSinc.getSelectedItem().getValue().toString().isEmpty()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("versaoUltimaSinc", cmbVersaoUltimaSinc
                    .getSelectedItem().getValue().toString());
        }

        // The IMEI box follows the same trimmed "%text%" pattern as description and registration,
        // and this filter is also always added.
        dispositivoEmbarcadaBusqueda
                .addFilterLike("imei", "%" + txtMei.getText().trim().concat("%"));

        // Each flag has a "Sim" and a "Nao" checkbox, and each checked box adds its own equality
        // filter. When neither box of a pair is checked, that flag is not filtered.
        if (chkDispBloqueadoSim.isChecked()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("indDispBloqueado", true);
        }

        if (chkDispBloqueadoNao.isChecked()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("indDispBloqueado", false);
        }

        if (chkDispManutencaoSim.isChecked()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("indDispManutencao", true);
        }

        if (chkDispManutencaoNao.isChecked()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("indDispManutencao", false);
        }

        if (chkDispBaixadoSim.isChecked()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("indDispBaixado", true);
        }

        if (chkDispBaixadoNao.isChecked()) {
            dispositivoEmbarcadaBusqueda.addFilterEqual("indDispBaixado", false);
        }

        // With no company selected, devices of every company are searched. A selected item's value
        // is cast to Empresa, so the combo must hold Empresa values.
        Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
        if (cbiEmpresa != null) {
            Empresa empresa = (Empresa) cbiEmpresa.getValue();
            dispositivoEmbarcadaBusqueda.addFilterEqual("empresa.empresaId", empresa.getEmpresaId());
        }

        // The point of sale works like the company: it is filtered by puntoventaId only when an
        // item is selected, and the item value must be a PuntoVenta.
        Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();
        if (cbiPuntoVenta != null) {
            PuntoVenta puntoVenta = (PuntoVenta) cbiPuntoVenta.getValue();
            dispositivoEmbarcadaBusqueda.addFilterEqual("puntoVenta.puntoventaId",
                    puntoVenta.getPuntoventaId());
        }

        // The wrapper runs the search and its result becomes the listbox data in one step. Unlike
        // the employee screen, no Paging component is passed here.
        dispositivoVendaEmbarcadaList.setData(plwDispositivoVendaEmbarcada.searchObject(dispositivoEmbarcadaBusqueda));

        // When the search returns nothing, an information box is shown. An InterruptedException
        // from Messagebox.show is swallowed, so the method still returns normally.
        if (dispositivoVendaEmbarcadaList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
                        .getLabel("dispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
                        Messagebox.INFORMATION);
            } catch (InterruptedException e) {
            }
        }
    }

    /*
     * EVENTOS
     */
    public void onClick$btnPesquisa(Event ev) {
        // Search and refresh both rerun the query from the current state of every control. Neither
        // button clears any filter.
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    public void onClick$btnExportarPdf(Event ev) throws SQLException, Exception {
        // Both export buttons use excutarRelatorios. true selects PDF and false selects XLS.
        excutarRelatorios(true);
    }

    public void onClick$btnExportarXls(Event ev) throws SQLException, Exception {
        excutarRelatorios(false);
    }

    public void onClick$btnNovo(Event ev) {
        // The flag is set before the call because verDispositivoVendaEmbarcada reads it when
        // building the window arguments.
        isNovoDispositivo = true;
        verDispositivoVendaEmbarcada(new DispositivoEmbarcada());
    }

    /**
     * The report is generated from the listbox, so it contains what the last search loaded. The
     * bytes are built fully in memory and then wrapped in a stream. The download name is
     * NOME_RELATORIO, an underscore and the current local time formatted as yyyy-MM-dd_HH-mm.
     */
    public void excutarRelatorios(boolean isPdf) throws SQLException, Exception {
        RelatorioPdfAndExcel relatorio = new RelatorioPdfAndExcel(dispositivoVendaEmbarcadaList);
        InputStream conteudo = new ByteArrayInputStream(relatorio.generateReportRender(isPdf));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
        String nomeRelatorioDownload =
                NOME_RELATORIO + "_" + sdf.format(Calendar.getInstance().getTime());

        // Only the MIME type and the extension differ between the two branches. The name given to
        // AMedia is not used for the download; Filedownload.save receives the timestamped name.
        if (isPdf) {
            AMedia conteudoRelatorioXLS = new AMedia("relatorio.pdf", "pdf", null, conteudo);
            Filedownload.save(conteudoRelatorioXLS.getStreamData(), "application/pdf",
                    nomeRelatorioDownload + ".pdf");
        } else {
            AMedia conteudoRelatorioXLS = new AMedia("relatorio.xls", "xls", null, conteudo);
            Filedownload.save(conteudoRelatorioXLS.getStreamData(), "application/xls",
                    nomeRelatorioDownload + ".xls");
        }
    }

    /*
     * GETTER AND SETTER
     */
    public List<SistemaEnum> getLsSistemaEnum() {
        return lsSistemaEnum;
    }

    public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
        this.lsSistemaEnum = lsSistemaEnum;
    }

    /**
     * Returns the same wrapper as getPlwDispositivoVendaEmbarcada.
     */
    public PagedListWrapper<DispositivoEmbarcada> getPlwplwDispositivoVendaEmbarcada() {
        return plwDispositivoVendaEmbarcada;
    }

    public void setPlwDispositivoVendaEmbarcada(
            PagedListWrapper<DispositivoEmbarcada> plwDispositivoVendaEmbarcada) {
        this.plwDispositivoVendaEmbarcada = plwDispositivoVendaEmbarcada;
    }

    /**
     * The declared return type is Combobox, while the setter takes MyComboboxEstandar.
     */
    public Combobox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

    public Textbox getTxtDescricao() {
        return txtDescricao;
    }

    public void setTxtDescricao(Textbox txtDescricao) {
        this.txtDescricao = txtDescricao;
    }

    public Textbox getTxtRegistro() {
        return txtRegistro;
    }

    public void setTxtRegistro(Textbox txtRegistro) {
        this.txtRegistro = txtRegistro;
    }

    public Textbox getTxtMei() {
        return txtMei;
    }

    public void setTxtMei(Textbox txtMei) {
        this.txtMei = txtMei;
    }

    public MyListbox getDispositivoVendaEmbarcadaList() {
        return dispositivoVendaEmbarcadaList;
    }

    public void setDispositivoVendaEmbarcadaList(MyListbox dispositivoVendaEmbarcadaList) {
        this.dispositivoVendaEmbarcadaList = dispositivoVendaEmbarcadaList;
    }

    /**
     * refreshLista builds a local search object and does not read this field.
     */
    public Search getDispositivoVendaEmbarcadaBusqueda() {
        return dispositivoVendaEmbarcadaBusqueda;
    }

    public void setDispositivoVendaEmbarcadaBusqueda(Search dispositivoVendaEmbarcadaBusqueda) {
        this.dispositivoVendaEmbarcadaBusqueda = dispositivoVendaEmbarcadaBusqueda;
    }

    public PagedListWrapper<DispositivoEmbarcada> getPlwDispositivoVendaEmbarcada() {
        return plwDispositivoVendaEmbarcada;
    }

    public Checkbox getChkDispBloqueadoSim() {
        return chkDispBloqueadoSim;
    }

    public void setChkDispBloqueadoSim(Checkbox chkDispBloqueadoSim) {
        this.chkDispBloqueadoSim = chkDispBloqueadoSim;
    }

    public Checkbox getChkDispBloqueadoNao() {
        return chkDispBloqueadoNao;
    }

    public void setChkDispBloqueadoNao(Checkbox chkDispBloqueadoNao) {
        this.chkDispBloqueadoNao = chkDispBloqueadoNao;
    }

    public Checkbox getChkDispManutencaoSim() {
        return chkDispManutencaoSim;
    }

    public void setChkDispManutencaoSim(Checkbox chkDispManutencaoSim) {
        this.chkDispManutencaoSim = chkDispManutencaoSim;
    }

    public Checkbox getChkDispManutencaoNao() {
        return chkDispManutencaoNao;
    }

    public void setChkDispManutencaoNao(Checkbox chkDispManutencaoNao) {
        this.chkDispManutencaoNao = chkDispManutencaoNao;
    }

    public Checkbox getChkDispBaixadoSim() {
        return chkDispBaixadoSim;
    }

    public void setChkDispBaixadoSim(Checkbox chkDispBaixadoSim) {
        this.chkDispBaixadoSim = chkDispBaixadoSim;
    }

    public Checkbox getChkDispBaixadoNao() {
        return chkDispBaixadoNao;
    }

    public void setChkDispBaixadoNao(Checkbox chkDispBaixadoNao) {
        this.chkDispBaixadoNao = chkDispBaixadoNao;
    }

    public MyComboboxEstandar getCmbVersaoUltimaSinc() {
        return cmbVersaoUltimaSinc;
    }

    public void setCmbVersaoUltimaSinc(MyComboboxEstandar cmbVersaoUltimaSinc) {
        this.cmbVersaoUltimaSinc = cmbVersaoUltimaSinc;
    }

    /**
     * Holds the list loaded in doAfterCompose by buscarAllVersaoUltimaSinc.
     */
    public List<String> getLsVersoesDispoitivos() {
        return lsVersoesDispoitivos;
    }

    public void setLsVersoesDispoitivos(List<String> lsVersoesDispoitivos) {
        this.lsVersoesDispoitivos = lsVersoesDispoitivos;
    }


}
