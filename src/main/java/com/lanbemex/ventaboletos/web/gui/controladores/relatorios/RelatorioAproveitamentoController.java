/*
 * Lets the user find a single trip and open the utilization report for it. A search fills
 * corridaList and needs either a typed trip id or both an origin and a destination stop; each stop
 * can be set by name or by code, and the two combos are kept in step. Selecting a row fills
 * txtCorridaId and enables the run button, while double-clicking a row runs the report at once.
 * executarRelatorio reads the trip id from txtCorridaId, the currency from cmbMoneda or from
 * monedaDefault, and the trip date, then opens the report in a modal viewer. btnExecutarRelatorio
 * starts disabled and is enabled by a selection, by typing an id, or by a search that returns
 * exactly one trip.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAproveitamento;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCorridaAproveitamento;

import java.util.Date;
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
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;

@Controller("relatorioAproveitamentoController")
@Scope("prototype")
@SuppressWarnings({ "unchecked", "rawtypes" })
public class RelatorioAproveitamentoController extends MyGenericForwardComposer {

    private static final long                          serialVersionUID = 1L;

    private static Logger                              log              = Logger.getLogger(RelatorioAproveitamentoController.class);

    @Autowired
    private CorridaService                             corridaService;
    // Used both to load the default currency and to supply getListMoneda.
    @Autowired
    MonedaService                                      monedaService;

    private Datebox                                    fecCorrida;

    private MyTextbox                                  txtCorridaId;
    // Each stop has a combo by name and a combo by code; the onSelect handlers below copy a choice
    // from one to the other.
    private MyComboboxParada cmbParadaOrigem;
    private MyComboboxParadaCve cmbParadaOrigemCve;
    private MyComboboxParada cmbParadaDestino;
    private MyComboboxParadaCve cmbParadaDestinoCve;

    private Button                                     btnExecutarRelatorio;

    private MyListbox                                  corridaList;
    private MyComboboxEstandar                         cmbMoneda;

    @Autowired
    private DataSource                                 dataSourceRead;

    // Loaded once in doAfterCompose and used as the currency when cmbMoneda has no selected index.
    private Moneda                                     monedaDefault;

    public Datebox getFecCorrida() {
        return fecCorrida;
    }

    public void setFecCorrida(Datebox fecCorrida) {
        this.fecCorrida = fecCorrida;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        corridaList.setItemRenderer(new RenderCorridaAproveitamento());
        // Double-click copies the row's trip id and runs the report directly, without depending on
        // whether the run button is enabled.
        corridaList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                txtCorridaId.setValue(((Corrida) corridaList.getSelected()).getId().getCorridaId().toString());
                executarRelatorio();
            }
        });

        // Stays disabled until a trip id is available from a selection, typing or a single search
        // hit.
        btnExecutarRelatorio.setDisabled(true);

        // Code combos show cveparada as the label but keep the whole Parada as the value, so the
        // sync handlers can pass it to setComboItemByParada.
        cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
            public void render(Comboitem cmbtm, Object o) throws Exception {
                Parada parada = (Parada) o;
                cmbtm.setLabel(parada.getCveparada());
                cmbtm.setValue(parada);
            }
        });

        cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
            public void render(Comboitem cmbtm, Object o) throws Exception {
                Parada parada = (Parada) o;
                cmbtm.setLabel(parada.getCveparada());
                cmbtm.setValue(parada);
            }
        });

        // The default currency is looked up by id 1, and only its description is written into the
        // combo text. If the lookup returns null, the combo is left untouched.
        if (monedaDefault == null) {
            monedaDefault = monedaService.obtenerID(1);
            if (monedaDefault != null)
                cmbMoneda.setValue(monedaDefault.getDescmoneda());
        }
    }

    public void onClick$btnBuscarServico(Event ev) throws Exception {
        refreshLista();
    }

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio();
    }

    // This handler and the three below keep each name combo and its code combo showing the same
    // stop, whichever one the user changed.
    public void onSelect$cmbParadaOrigemCve(Event ev) {
        if (cmbParadaOrigemCve.getSelectedItem() != null) {
            cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
        }
    }

    public void onSelect$cmbParadaOrigem(Event ev) {
        if (cmbParadaOrigem.getSelectedItem() != null) {
            cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
        }
    }

    public void onSelect$cmbParadaDestinoCve(Event ev) {
        if (cmbParadaDestinoCve.getSelectedItem() != null) {
            cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
        }
    }

    public void onSelect$cmbParadaDestino(Event ev) {
        if (cmbParadaDestino.getSelectedItem() != null) {
            cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
        }
    }

    // Selecting a row fills the id box from the trip's composite id and enables the run button.
    public void onSelect$corridaList(Event ev) {
        txtCorridaId.setValue(((Corrida) corridaList.getSelected()).getId().getCorridaId().toString());
        btnExecutarRelatorio.setDisabled(false);
    }

    // Follows the live text: empty disables the button and anything else enables it, including
    // spaces only, which executarRelatorio later rejects through isBlank.
    public void onChanging$txtCorridaId(InputEvent ev) {
        if (ev.getValue().equals("")) {
            btnExecutarRelatorio.setDisabled(true);
        } else {
            btnExecutarRelatorio.setDisabled(false);
        }
    }

    // Gathers the optional search criteria from the screen, queries trips and refreshes
    // corridaList.
    private void refreshLista() {
        Parada origem = null;
        Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
        if (cbiOrigem != null) {
            origem = (Parada) cbiOrigem.getValue();
        }

        Parada destino = null;
        Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
        if (cbiDestino != null) {
            destino = (Parada) cbiDestino.getValue();
        }

        Date data = null;
        if (fecCorrida.getValue() != null) {
            // A date is optional; when given, it is passed through DateUtil.normalizarToFecha
            // before the search.
            data = DateUtil.normalizarToFecha(fecCorrida.getValue());
        }
        Integer corridaId = null;
        if (txtCorridaId.getValue() != null && txtCorridaId.getValue().isEmpty() == false) {
            // Non-empty text in txtCorridaId is parsed with new Integer, so it must be a decimal
            // integer.
            corridaId = new Integer(txtCorridaId.getValue());
        }

        // The && binds tighter than ||, so the test reads (origin and destination) or trip id. For
        // example, an origin alone with no id falls to the else branch and shows the no-record
        // message.
        if (origem != null && destino != null || corridaId != null) {
            // Disabled again until a row is chosen from the new results.
            btnExecutarRelatorio.setDisabled(true);

            List<Corrida> ls = null;
            try {
                // A failed search is logged, and the list is then given null.
                ls = corridaService.buscarCorridaRelAproveitamento(origem, destino, data, corridaId);
            } catch (Exception e) {
                log.error("", e);
            }

            corridaList.setData(ls);

            if (corridaList.getData().length == 0) {
                try {
                    Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                            Labels.getLabel("relatorioAproveitamentoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                } catch (InterruptedException ex) {
                    log.error("", ex);
                }
            }

            // Exactly one result is selected automatically, its id copied and the report made
            // runnable.
            if (corridaList.getData().length == 1) {
                corridaList.setSelectedIndex(0);
                txtCorridaId.setValue(((Corrida) corridaList.getSelected()).getId().getCorridaId().toString());
                btnExecutarRelatorio.setDisabled(false);
            }
        } else {
            // Missing criteria show the same no-record message as an empty search.
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                        Labels.getLabel("relatorioAproveitamentoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (Exception e) {
                log.error("", e);
            }
        }
    }

    private void executarRelatorio() throws Exception {
        Map<String, Object> parametros = new HashMap<String, Object>();

        // A blank id stops with a message before any parameter is built or a connection is taken.
        if (StringUtils.isBlank(txtCorridaId.getValue())) {
            try {
                Messagebox.show(Labels.getLabel("relatorioAproveitamentoController.semServico.label"),
                        Labels.getLabel("relatorioAproveitamentoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                log.error("", ex);
            }
            return;
        } else {
            // An explicit currency choice wins over the default. If there is neither, no MONEDA_ID
            // or DESCMONEDA parameter is put.
            if (cmbMoneda.getSelectedIndex() > -1) {
                Moneda moneda = (Moneda) cmbMoneda.getSelectedItem().getValue();
                parametros.put("MONEDA_ID", moneda.getMonedaId());
                parametros.put("DESCMONEDA", moneda.getDescmoneda());
            } else if (monedaDefault != null) {
                parametros.put("MONEDA_ID", monedaDefault.getMonedaId());
                parametros.put("DESCMONEDA", monedaDefault.getDescmoneda());
            }
            // The trip id is passed as the typed string, not as a number.
            parametros.put("CORRIDA_ID", txtCorridaId.getValue());
            // The trip date is the chosen trip's own date; only a trip id typed without choosing
            // it from the list takes the date box. It is passed twice, once in dd/MM/yyyy form
            // and once in the default string format, for use by the report.
            Corrida corrida = (Corrida) corridaList.getSelected();
            Date data = corrida != null && txtCorridaId.getValue().equals(corrida.getId().getCorridaId().toString())
                    ? corrida.getId().getFeccorrida() : fecCorrida.getValue();
            parametros.put("FECCORRIDA", DateUtil.getStringDate(data, DateUtil.ddMMaaaa));
            parametros.put("DATA", DateUtil.getStringDate(data));
        }

        parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioAproveitamentoController.window.title"));

        // The report object gets a freshly obtained connection from dataSourceRead.
        Relatorio relatorio = new RelatorioAproveitamento(parametros, dataSourceRead.getConnection());

        Map args = new HashMap();
        args.put("relatorio", relatorio);

        openWindow("/component/reportView.zul", Labels.getLabel("relatorioAproveitamentoController.window.title"), args, MODAL);
    }

    // Returns all currencies sorted by id, queried again on each call.
    public List<Moneda> getListMoneda() {
        return monedaService.obtenerTodosSortedByID();
    }

}
