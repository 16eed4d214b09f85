/*
 * Builds a CSV of card sales and sends it to the browser as a download. The trigger is a click on
 * the save button. The date range, company, agency and model come from the page's inputs, and
 * cajaDAO returns the matching rows. Every row is written through addCampoCSV, which wraps each
 * value in quotes followed by a semicolon. The chosen model decides the layout: one line per sale,
 * or one line per installment with two extra columns. The company and model lists are loaded in
 * doAfterCompose and read through the getters.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.RelatorioVendaCartaoCashMonitorModeloEnum;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.cashmonitor.RelatorioVendaCartaoCashMonitorVO;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintNoEmpty;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;

/**
 * Prototype scope gives each page its own instance, so the widget fields and loaded lists are
 * never shared between pages.
 */
@Controller("relatorioVendaCartaoCashMonitorController")
@Scope("prototype")
public class RelatorioVendaCartaoCashMonitorController extends MyGenericForwardComposer {

    @Autowired
    private EmpresaService empresaService;
    @Autowired
    private CajaDAO cajaDAO;

    /**
     * These components are wired by id from the page when the superclass composes it, so they are
     * null until super.doAfterCompose has run.
     */
    private Datebox dataInicial;
    private Datebox dataFinal;
    private MyComboboxEstandar cmbEmpresa;
    private MyComboboxPuntoVenta cmbAgencia;
    private MyComboboxEstandar cmbModelo;

    private List<Empresa> lsEmpresas;
    private List<RelatorioVendaCartaoCashMonitorModeloEnum> lsModelo;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // Loaded after composition and exposed through getLsEmpresas and getLsModelo so the page
        // comboboxes can list every company and every model value.
        this.lsEmpresas = empresaService.obtenerTodos();
        this.lsModelo = Arrays.asList(RelatorioVendaCartaoCashMonitorModeloEnum.values());
    }

    public void onClick$btnSalvarRelatorioCSV(Event ev) throws Exception {
        // Setting the constraint and then reading the value makes the model combobox validate, so
        // an empty model choice stops the export before any query runs.
        this.cmbModelo.setConstraint(new ConstraintNoEmpty());
        this.cmbModelo.getValue();
        salvarRelatorioCSV();
    }

    private void salvarRelatorioCSV() throws Exception {
        Empresa empresa = null;
        // An index of -1 means nothing is selected, and the filter is then passed to the DAO as
        // null.
        if (this.cmbEmpresa.getSelectedIndex() != -1) {
            empresa = (Empresa) this.cmbEmpresa.getSelectedItem().getValue();
        }
        PuntoVenta puntoVenta = null;
        if (this.cmbAgencia.getSelectedIndex() != -1) {
            puntoVenta = (PuntoVenta) this.cmbAgencia.getSelectedItem().getValue();
        }

        List<RelatorioVendaCartaoCashMonitorVO> listaVO = this.cajaDAO.buscarVendaCartaoCashMonitor(this.dataInicial.getValue(),
                this.dataFinal.getValue(), empresa, puntoVenta);

        // The header row is written first, with no leading newline; each data row is prefixed with
        // a newline, so the file has no trailing blank line.
        String QUEBRA_LINHA = "\n";
        StringBuilder csv = new StringBuilder();
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.data_transacao.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.loja.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.adquirente.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.nsu.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.autorizacao.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.valor_bruto.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.condicao_venda.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.bandeira.label"));
        addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.codigo_pedido.label"));

        // Read only after the query runs; the button handler has already validated it as
        // non-empty.
        RelatorioVendaCartaoCashMonitorModeloEnum modelo = (RelatorioVendaCartaoCashMonitorModeloEnum) this.cmbModelo
                .getSelectedItem().getValue();

        // If the model is neither of the two handled values, the file holds only the header line.
        if (RelatorioVendaCartaoCashMonitorModeloEnum.COM_VALORES_TOTAIS_VENDAS.equals(modelo)) {
            for (RelatorioVendaCartaoCashMonitorVO vo : listaVO) {
                csv.append(QUEBRA_LINHA);
                addCamposPadroes(csv, vo);
            }

        } else if (RelatorioVendaCartaoCashMonitorModeloEnum.ABERTO_POR_PARCELAS.equals(modelo)) {
            // These two header columns are appended to the same header line, after the nine
            // standard ones.
            addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.valor_parcela.label"));
            addCampoCSV(csv, Labels.getLabel("relatorioVendaCartaoCashMonitorController.numero_parcela.label"));

            for (RelatorioVendaCartaoCashMonitorVO vo : listaVO) {
                Integer parcelas = vo.getParcelas();
                // One line is written per installment, repeating the sale's standard fields. For
                // example, a sale with 3 installments gives three lines numbered 1, 2 and 3, all
                // with the same installment value.
                for (int parcela = 1; parcela <= parcelas; parcela++) {
                    csv.append(QUEBRA_LINHA);
                    addCamposPadroes(csv, vo);
                    addCampoCSV(csv, MoneyHelper.getValor(vo.getValorParcela()));
                    addCampoCSV(csv, String.valueOf(parcela));
                }
            }
        }

        // The bytes use the platform default charset, and the millisecond timestamp gives each
        // download a distinct file name.
        Filedownload.save(csv.toString().getBytes(), "text/csv", "cash_monitor_" + System.currentTimeMillis() + ".csv");
    }

    /**
     * A null value becomes an empty quoted field, so every row keeps the same column count. Each
     * field ends with a semicolon, including the last one on a line.
     */
    private void addCampoCSV(StringBuilder csv, String valor) {
        if (valor != null) {
            csv.append("\"" + valor + "\";");
        } else {
            csv.append("\"\";");
        }
    }

    private void addCamposPadroes(StringBuilder csv, RelatorioVendaCartaoCashMonitorVO vo) {
        addCampoCSV(csv, vo.getDataTransacao());
        addCampoCSV(csv, vo.getLoja());
        addCampoCSV(csv, vo.getAdquirente());
        addCampoCSV(csv, vo.getNsu());
        addCampoCSV(csv, vo.getAutorizacao());
        addCampoCSV(csv, MoneyHelper.getValor(vo.getValorBruto()));
        addCampoCSV(csv, vo.getCondicaoVenda());
        addCampoCSV(csv, vo.getBandeira());
        // The order here must match the nine header columns written first. The order code is
        // converted to text, and an empty string is used when it is null.
        addCampoCSV(csv, vo.getCodigoPedido() != null ? vo.getCodigoPedido().toString() : "");
    }

    public List<Empresa> getLsEmpresas() {
        return lsEmpresas;
    }

    public void setLsEmpresas(List<Empresa> lsEmpresas) {
        this.lsEmpresas = lsEmpresas;
    }

    public List<RelatorioVendaCartaoCashMonitorModeloEnum> getLsModelo() {
        return lsModelo;
    }

    public void setLsModelo(List<RelatorioVendaCartaoCashMonitorModeloEnum> lsModelo) {
        this.lsModelo = lsModelo;
    }

}
