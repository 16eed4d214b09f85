/*
 * Builds a bank remittance file from one header, a list of title detail records and one footer,
 * while keeping the record and batch counts the footer has to report. setCabecalhoRemessa counts
 * the file header and its required batch header, and opens a batch. addTitulo numbers each title
 * and its optional payer record in sequence and gives both the current batch number.
 * setRodapeRemessa and getRodapeRemessa copy the running counts into the footer and its batch
 * footer. Calls must go header, titles, footer, because titles read loteCount from the header
 * step.
 */
package com.lanbemex.ventaboletos.blocos.bancobrasil;

import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;

import java.util.ArrayList;

public class ArquivoRemessaBancoBrasil
		extends ArquivoRemessaItem {

	/**
	 * Last sequence number given to a detail record. It is reset only when the title list is first
	 * created.
	 */
	private int itemCount = 0;
	private int loteCount = 0;
	/**
	 * qteRegistroArq counts every record in the file, and qteRegistroLote counts those inside the
	 * batch. With one header, two titles that each have a payer, and a footer, they end at 8 and
	 * 6.
	 */
	private int qteRegistroArq = 0;
	private int qteRegistroLote = 0;

	@Override
	public void setCabecalhoRemessa(CabecalhoRemessa cabecalhoRemessa) {
		if (cabecalhoRemessa instanceof CabecalhoRemessaBancoBrasil) {
			super.setCabecalhoRemessa(cabecalhoRemessa);
			// The file header is one record. Each call to this method adds to the counts again.
			qteRegistroArq++;
			if (((CabecalhoRemessaBancoBrasil) cabecalhoRemessa)
					.getCabecalhoLoteRemessaBancoBrasil() != null) {
				// The batch header counts toward both totals and opens batch 1 on the first
				// header.
				qteRegistroArq++;
				qteRegistroLote++;
				loteCount++;
			} else {
				throw new RuntimeException(
						"Falta cabecalho tipo: "
								+ CabecalhoLoteRemessaBancoBrasil.class
										.getName());
			}
		} else {
			throw new ClassCastException(
					"Somente cabecalho tipo: "
							+ CabecalhoRemessaBancoBrasil.class.getName());
		}
	}

	@Override
	public void addTitulo(DetalheObrigatorio titulo) {
		// The list is created lazily, and itemCount restarts at 0 so the first title gets number
		// 1.
		if (titulos == null) {
			titulos = new ArrayList<>();
			itemCount = 0;
		}
		if (titulo instanceof DetalheObrigatorioDadosTitulosBancoBrasil) {
			// Title and payer share one sequence: title 1 and payer 2, then title 3 and payer 4.
			titulo.setNumeroSequencialRegistro(
					++itemCount);
			((DetalheObrigatorioDadosTitulosBancoBrasil)titulo)
				.setLoteServico(loteCount);
			qteRegistroArq++;
			qteRegistroLote++;
			if (((DetalheObrigatorioDadosTitulosBancoBrasil)titulo)
					.getDetalheObrigatorioDadosPagadorBancoBrasil() != null) {
				((DetalheObrigatorioDadosTitulosBancoBrasil)titulo)
					.getDetalheObrigatorioDadosPagadorBancoBrasil()
					.setNumeroSequencialRegistro(++itemCount);
				((DetalheObrigatorioDadosTitulosBancoBrasil)titulo)
					.getDetalheObrigatorioDadosPagadorBancoBrasil()
					.setLoteServico(loteCount);
				qteRegistroArq++;
				qteRegistroLote++;
			}
			// Only the title goes into the list. Its payer record travels inside it.
			titulos.add(titulo);
		} else {
			throw new ClassCastException(
					"Somente cabecalho tipo: "
							+ DetalheObrigatorioDadosTitulosBancoBrasil.class
									.getName());
		}
	}

	/**
	 * Recomputes the footer totals on every read, so titles added after setRodapeRemessa are still
	 * counted. It requires setRodapeRemessa to have run first.
	 */
	@Override
	public RodapeRemessa getRodapeRemessa() {
		((RodapeRemessaBancoBrasil) rodapeRemessa).setQtdLotes(loteCount);
		((RodapeRemessaBancoBrasil) rodapeRemessa).setQtdArquivos(qteRegistroArq);
		if (((RodapeRemessaBancoBrasil) rodapeRemessa)
				.getRodapeRemessaLoteBancoBrasil() != null) {
			((RodapeRemessaBancoBrasil) rodapeRemessa)
					.getRodapeRemessaLoteBancoBrasil()
					.setNumeroSequencialRegistro(qteRegistroLote);
		}
		return rodapeRemessa;
	}

	@Override
	public void setRodapeRemessa(RodapeRemessa rodapeRemessa) {
		if (rodapeRemessa == null) {
			throw new NullPointerException(
					RodapeRemessa.class.getName() + " n\u00c3\u00a3o pode ser null...");
		}

		if (rodapeRemessa instanceof RodapeRemessaBancoBrasil) {
			if (((RodapeRemessaBancoBrasil) rodapeRemessa)
					.getRodapeRemessaLoteBancoBrasil() != null) {
				// The batch footer and file trailer are counted only the first time a footer is
				// set, so replacing the footer does not count them twice.
				if (this.rodapeRemessa == null) {
					qteRegistroArq++;
					qteRegistroArq++;
					qteRegistroLote++;
				}
				((RodapeRemessaBancoBrasil) rodapeRemessa)
						.getRodapeRemessaLoteBancoBrasil()
						.setNumeroSequencialRegistro(qteRegistroLote);
				((RodapeRemessaBancoBrasil) rodapeRemessa)
						.getRodapeRemessaLoteBancoBrasil()
						.setLoteServico(loteCount);
				((RodapeRemessaBancoBrasil) rodapeRemessa)
						.setQtdArquivos(qteRegistroArq);
				((RodapeRemessaBancoBrasil) rodapeRemessa)
						.setQtdLotes(loteCount);
				this.rodapeRemessa = rodapeRemessa;
			} else {
				throw new RuntimeException(
						"Falta rodap\u00c3\u00a9 tipo: " + RodapeRemessaLoteBancoBrasil.class
								.getName());
			}
		} else {
			throw new ClassCastException(
					"Somente rodap\u00c3\u00a9 tipo: " + RodapeRemessaBancoBrasil.class
							.getName());
		}
	}

}
