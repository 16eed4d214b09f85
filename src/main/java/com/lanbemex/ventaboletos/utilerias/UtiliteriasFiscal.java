/*
 * Helpers for building fixed-width fiscal export records. The number formatters strip separators
 * and pad the digits with zeros or spaces to a given width. defineCodigoProduto derives a product
 * code from three ids, and valorTotalItensECF sums an item's amounts. The record builders
 * (opening, header, items, closing and Z reduction) only concatenate their arguments in order, so
 * the caller must format each field to its width beforehand.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.lang.StringUtils;

public class UtiliteriasFiscal {

	/**
	 * Scale and rounding used by arredondar. HALF_EVEN sends ties to the even digit, so 2.345
	 * becomes 2.34 and 2.355 becomes 2.36.
	 */
	private static int DECIMALS = 2;
	private static int ROUNDING_MODE = BigDecimal.ROUND_HALF_EVEN;
	
	public static final String DATE_FORMAT_FISCAL = "yyyyMMdd";
	/**
	 * Divisor used to build one cent (1/100 = 0.01) in valorTotalItensECF.
	 */
	public static final BigDecimal CEM = BigDecimal.valueOf(100); 
	
	/**
	 * Holds a CR LF pair.
	 */
	public static final String QUEBRA_LINHA = "\r\n";

	public static BigDecimal divideEFormata(BigDecimal valor)
	{
		// The text returned by StringHelper.divideEFormata must parse as a number, otherwise the
		// BigDecimal constructor throws NumberFormatException.
		String  vlrFormatado = StringHelper.divideEFormata(valor.toString());
		return new BigDecimal(vlrFormatado);
	}

	public static String defineCodigoProduto(Integer idOrigemCorrida, Integer idDestinoCorrida, Integer idLinha)
	{
		int tamanhoMaximo=12;
		
		// Each id becomes upper-case hex and is right-padded with X to 4, 4 and 3 characters, then
		// '-' is added. Ids 10, 255 and 7 give "AXXX" + "FFXX" + "7XX" + "-" = "AXXXFFXX7XX-",
		// exactly 12 characters.
		String codOrigem = Integer.toHexString(idOrigemCorrida);
		String codDestino = Integer.toHexString(idDestinoCorrida);
		String codLinha = Integer.toHexString(idLinha);
		
		codOrigem  = codOrigem.toUpperCase() + StringUtils.repeat("X",4-codOrigem.length());
		codDestino = codDestino.toUpperCase() + StringUtils.repeat("X",4-codDestino.length());
		codLinha   = codLinha.toUpperCase() + StringUtils.repeat("X",3-codLinha.length());
		
		String codProduto = codOrigem + codDestino + codLinha + "-";
		
		// A part wider than its slot gets no padding, because repeat with a negative count yields
		// an empty string, and the code grows past 12. The first character is then dropped and the
		// next 12 are kept. For example, origin 65536 ("10000") gives "10000FFXX7XX-", which
		// becomes "0000FFXX7XX-".
		if (codProduto.length() > tamanhoMaximo)
		{
			codProduto = codProduto.substring(1,tamanhoMaximo+1);
		}
		
		return codProduto;
		
	}
	
	/**
	 * Prints a sample: 3870.00 with 2 decimals at width 14.
	 */
	public static void main(String[] args) {
		System.out.println(formataZeroDecimal(new BigDecimal("3870.00"), 2, 14));
	}
	
	public static String formataNumerico(String valor, int tamanho)
	{
		return formataNumerico(valor, false, tamanho);
	}
	
	public static String formataNumerico(String valor, boolean removeMascara, int tamanho)
	{
		// trim maps null to null, which the next line replaces with empty text.
		String retorno = StringUtils.trim(valor);
		
		if (retorno == null) retorno = StringUtils.EMPTY;
		
		// With removeMascara set, '-' and '/' are stripped too; '.' and ',' are removed in every
		// case below.
		if (removeMascara)
		{
			retorno = retorno.replace("-", "");
			retorno = retorno.replace(".", "");
			retorno = retorno.replace("/", "");
		}
		
		retorno = retorno.replace(".", StringUtils.EMPTY);
		retorno = retorno.replace(",", StringUtils.EMPTY);
		
		// A positive width keeps the rightmost characters and zero-pads on the left: "12.345,6" at
		// width 8 gives "00123456", and "123456789" at width 4 gives "6789". A width of zero or
		// less returns the cleaned text unpadded.
		if (tamanho > 0)
		{
			if (retorno.length() > tamanho)
			{
				retorno = retorno.substring(retorno.length() - tamanho, retorno.length());
			}
			
			return StringUtils.leftPad(retorno, tamanho, "0");
		}
		else
		{
			return retorno;
		}
	}
	
	public static String formataZeroDecimal(BigDecimal valor, int tamanho)
	{
	    // BigDecimal.toString is used, so the digits depend on the value's scale: 12.50 gives
	    // "1250" but 12.5 gives "125", and width 6 then yields "001250". A null value produces all
	    // zeros.
	    String valorFommat = (valor == null ? StringUtils.EMPTY : valor.toString());
	    
	    valorFommat = valorFommat.toString().replace(".", StringUtils.EMPTY);
	    valorFommat = valorFommat.replace(",", StringUtils.EMPTY);
	    
	    // Passing the text's own length means nothing is truncated. leftPad never truncates
	    // either, so a longer value stays longer than tamanho.
	    valorFommat = formataNumerico(valorFommat, valorFommat.length());
	    valorFommat = StringUtils.leftPad(valorFommat, tamanho, "0");
	    
	    return valorFommat;
	}
	
	public static String formataEspacosDecimalEsquerda(BigDecimal valor, int tamanho)
	{
		String valorFommat = (valor == null ? StringUtils.EMPTY : valor.toString());
	    
	    valorFommat = valorFommat.toString().replace(".", StringUtils.EMPTY);
	    valorFommat = valorFommat.replace(",", StringUtils.EMPTY);
	    
	    valorFommat = formataNumerico(valorFommat, valorFommat.length());
	    // Same digits as formataZeroDecimal, but padded with leading spaces.
	    valorFommat = StringUtils.leftPad(valorFommat, tamanho, " ");
	    
	    return valorFommat;
	}
	
	public static String formataEspacosDecimalDireita(BigDecimal valor, int tamanho)
	{
		String valorFommat = (valor == null ? StringUtils.EMPTY : valor.toString());
	    
	    valorFommat = valorFommat.toString().replace(".", StringUtils.EMPTY);
	    valorFommat = valorFommat.replace(",", StringUtils.EMPTY);
	    
	    valorFommat = formataNumerico(valorFommat, valorFommat.length());
	    // Pads with trailing spaces instead, so the digits stay left-aligned.
	    valorFommat = StringUtils.rightPad(valorFommat, tamanho, " ");
	    
	    return valorFommat;
	}
	
	public static BigDecimal arredondar(BigDecimal aNumber){
	    return aNumber.setScale(DECIMALS,ROUNDING_MODE);
	}
	
	public static String formataZeroDecimal(BigDecimal valor, int casasDecimais, int tamanho)
	{
		// The default-locale NumberFormat fixes the number of fraction digits. Every non-digit
		// (grouping mark, decimal separator and minus sign) is then removed, so 3870.00 with 2
		// decimals becomes "387000", and at width 14 "00000000387000". Negative values lose their
		// sign, and over-long results keep their rightmost digits.
		NumberFormat df = DecimalFormat.getInstance();
	    df.setMinimumFractionDigits(casasDecimais);
	    df.setMaximumFractionDigits(casasDecimais);
	    
	    String valorFommat = (valor == null ? StringUtils.EMPTY : df.format(valor).replaceAll("[^0-9]", StringUtils.EMPTY));
	    valorFommat = formataNumerico(valorFommat, tamanho);
	    
	    
	    return valorFommat;
	}

	/**
	 * Soma tarifa, pedagio, embarque e seguro do item; tarifa zerada conta como um centavo.
	 */
	public static BigDecimal valorTotalItensECF(ImportacionFiscalVO item)
	{
		
		// Missing amounts count as zero. A tarifa equal to zero at any scale (0 or 0.00) becomes
		// 0.01, so tarifa 0 with pedagio 2.50 totals 2.51.
		BigDecimal valorTotal = BigDecimal.ZERO;
		
		BigDecimal valorPedagio = item.getValorPedagio() == null ? BigDecimal.ZERO : item.getValorPedagio();
		BigDecimal valorEmbarque = item.getValorEmbarque() == null ? BigDecimal.ZERO : item.getValorEmbarque();
		BigDecimal valorTarifa = item.getValorTarifa() == null ? BigDecimal.ZERO : item.getValorTarifa();
		BigDecimal valorSeguro = item.getValorSeguro() == null ? BigDecimal.ZERO : item.getValorSeguro();
		
		if (valorTarifa.compareTo(BigDecimal.ZERO) == 0) {
			valorTarifa = BigDecimal.ONE.divide(CEM);
		}
		
		valorTotal = valorTotal.add(valorTarifa).add(valorPedagio).add(valorEmbarque).add(valorSeguro);
		
		return valorTotal;
	}
	
	
	public static String aberturaDeArquivo(String identificador, String data, String cnpjFilial, String brancos372, String sequencial)
	{
		StringBuilder abertura = new StringBuilder(); 
		
		// Fields are appended as given, with no padding or null check; a null argument is written
		// as the text "null".
		abertura.append(identificador);
		abertura.append(data);
		abertura.append(cnpjFilial);
		abertura.append(brancos372);
		abertura.append(sequencial);
		
		return abertura.toString();
	}
	
	public static String headerDocumentoFiscal(String identificador, String data, String cnpjImpressora, String coo, 
			String serie, String especie, String codigoCliente, String filialCliente, String condicaoPagamento,
			String valorTotalDocumanto, String valorItens, String aliquota, String imposto, String valorPIS,
			String valorCofins, String valorCSLL, String totalICMSIsento, String totalICMSNaotributado, String origenUf, 
			String origen, String destinoUf, String destino, String subSerie, String aidf, String status, 
			String motivocancelacion, String valorMulta, String brancos, String claseServicio, String sequencial
	)
	{ 
		StringBuilder header = new StringBuilder(); 
		
		header.append(identificador);
		header.append(data);
		header.append(cnpjImpressora);
		header.append(coo);
		header.append(serie);
		header.append(especie);
		header.append(codigoCliente);
		header.append(filialCliente);
		header.append(condicaoPagamento);
		header.append(valorTotalDocumanto);
		header.append(valorItens);
		header.append(aliquota);
		header.append(imposto);
		header.append(valorPIS);
		header.append(valorCofins);
		header.append(valorCSLL);
		header.append(totalICMSIsento);
		header.append(totalICMSNaotributado);
		header.append(origenUf);
		header.append(origen);
		header.append(destinoUf);
		header.append(destino);
		// Only subSerie, aidf, motivocancelacion and valorMulta are null-safe here; any other null
		// field is written as "null".
		header.append(subSerie == null ? StringUtils.EMPTY : subSerie);
		header.append(aidf == null ? StringUtils.EMPTY : aidf);
		header.append(status);
		header.append(motivocancelacion == null ? StringUtils.EMPTY : motivocancelacion);
		header.append(valorMulta == null ? StringUtils.EMPTY : valorMulta);
		header.append(brancos);
		// Overwrites positions 226 to 255 of the record built so far with claseServicio. This
		// happens before sequencial is appended, so sequencial stays last. The builder must
		// already hold at least 226 characters, or replace throws StringIndexOutOfBoundsException.
		// Unless claseServicio replaces exactly 30 characters, the record length changes.
		header.replace(226,256, claseServicio);
		header.append(sequencial);
		
		return header.toString();
	}
	
	public static String itensDocumentoFiscal(String identificador, String numItem, String cfop, String codigoTES, 
			String codProduto, String unidade, String quantidade, String valorUnitario, String valorTotal, String aliquotaItem,
			String impostoItem, String valorPIS, String aliquotaPIS, String aliquotaCofins, String valorCofins, String aliquotaCSLL, String valorCSLL, 
			String aliquotaISS, String valorISS, String totalICMSIsentoItem, String totalICMSNaotributadoItem, String numeroPDV, String numeroSeriePDV, 
			String modeloImpressora, String numCaixa, String status, String coo, String serie, String brancos, String sequencial
	)
	{ 
		StringBuilder item = new StringBuilder(); 
		
		item.append(identificador);
		item.append(numItem);
		item.append(cfop);
		item.append(codigoTES);
		item.append(codProduto);
		item.append(unidade);
		item.append(quantidade);
		item.append(valorUnitario);
		item.append(valorTotal);
		item.append(aliquotaItem);
		item.append(impostoItem);
		// aliquotaPIS is written before valorPIS, the reverse of their parameter order; for Cofins
		// and CSLL the rate also precedes the value.
		item.append(aliquotaPIS);
		item.append(valorPIS);
		item.append(aliquotaCofins);
		item.append(valorCofins);
		item.append(aliquotaCSLL);
		item.append(valorCSLL);
		item.append(aliquotaISS);
		item.append(valorISS);
		item.append(totalICMSIsentoItem);
		item.append(totalICMSNaotributadoItem);
		// numeroPDV, numeroSeriePDV, coo and serie become empty when null; the remaining fields
		// print "null".
		item.append(numeroPDV == null ? StringUtils.EMPTY : numeroPDV);
		item.append(numeroSeriePDV == null ? StringUtils.EMPTY : numeroSeriePDV);
		item.append(modeloImpressora);
		item.append(numCaixa);
		item.append(status);
		item.append(coo == null ? StringUtils.EMPTY : coo);
		item.append(serie == null ? StringUtils.EMPTY : serie);
		item.append(brancos);
		item.append(sequencial);
		
		return item.toString();
	}
	
	public static String fechamentoDeArquivo(String identificador, String qtdeDocGerados, String qtdeItensDocGerados,
			String brancos, String sequencial)
	{
		StringBuilder fechamento = new StringBuilder(); 
		
		fechamento.append(identificador);
		// Null counts become empty text, which shortens the record.
		fechamento.append(qtdeDocGerados == null ? StringUtils.EMPTY : qtdeDocGerados);
		fechamento.append(qtdeItensDocGerados == null ? StringUtils.EMPTY : qtdeItensDocGerados);
		fechamento.append(brancos);
		fechamento.append(sequencial);
		
		return fechamento.toString();
	}
	
	public static String reducaoZ(String identificador, String dataMovimento, String cnpj, String numRelatorio,
			String numPDV, String numSeriePDV, String numReducaoZ, String gtInicial, String gtFinal,
			String docFiscalInic, String docFiscalFinal, String valorCancel, String valorContabil, String subtributaria,
			String descontos, String isento, String naoTributado, String aliquota, String aliquota2, String aliquota3, 
			String aliquota4, String coo, String outrosRecebimentos, String impostoDebitado, String dataReducaoZ, String horaReducaoZ,
			String valorDocFiscal, String cro, String status, String brancos, String sequencial)
	{
		StringBuilder reducaoZ = new StringBuilder(); 
		
		// No field is null-checked, so each argument must already be a formatted string of its
		// fixed width.
		reducaoZ.append(identificador);
		reducaoZ.append(dataMovimento);
		reducaoZ.append(cnpj);
		reducaoZ.append(numRelatorio);
		reducaoZ.append(numPDV);
		reducaoZ.append(numSeriePDV);
		reducaoZ.append(numReducaoZ);
		reducaoZ.append(gtInicial);
		reducaoZ.append(gtFinal);
		reducaoZ.append(docFiscalInic);
		reducaoZ.append(docFiscalFinal);
		reducaoZ.append(valorCancel);
		reducaoZ.append(valorContabil);
		reducaoZ.append(subtributaria);
		reducaoZ.append(descontos);
		reducaoZ.append(isento);
		reducaoZ.append(naoTributado);
		reducaoZ.append(aliquota);
		reducaoZ.append(aliquota2);
		reducaoZ.append(aliquota3);
		reducaoZ.append(aliquota4);
		reducaoZ.append(coo);
		reducaoZ.append(outrosRecebimentos);
		reducaoZ.append(impostoDebitado);
		reducaoZ.append(dataReducaoZ);
		reducaoZ.append(horaReducaoZ);
		reducaoZ.append(valorDocFiscal);
		reducaoZ.append(cro);
		reducaoZ.append(status);
		reducaoZ.append(brancos);
		reducaoZ.append(sequencial);
		
		return reducaoZ.toString();
	}

}
