package com.dalrario.search.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * <p> Reader class for reading data from Excel(.xls) files.
 *
 */
public class Excel97Reader {

    /**
     * Searches through an entire Excel document to pull out the cell values
     * Overview  -
     * Spreadsheet  (Excel Files : XLS)
     * Worksheet
     * Rows (Numbers of Rows)
     * Collumns (Number of Cells)
     */
    public static String getDocumentContent(File file) throws IOException, InterruptedException
    {
        // Created on the first visited cell slot, so a workbook whose sheets hold no rows returns
        // null rather than an empty string.
        StringBuffer excelContent=null;
        //Creating an input stream on the Excel file
        FileInputStream is = new FileInputStream(file);
        //Extracing the data
        HSSFWorkbook workbook;
        try
        {
            // The workbook is fully built from the stream here, so the stream can be closed before
            // the loops below.
            workbook=new HSSFWorkbook(is);
        }
        finally
        {
            is.close();
        }
        if(workbook.getSummaryInformation()!=null)
            System.out.println(workbook.getSummaryInformation().getAuthor());
        int sheets=workbook.getNumberOfSheets();

        //Objects for the looping purpose
        Sheet sheet=null;
        int rows=0;
        Row row=null;
        Cell cell=null;

        //Looping through each of the Sheet of a workbook for fetching the details
        for(int i=0;i<sheets;i++)
        {
            //Getting each of the sheet and row to extract
            sheet=workbook.getSheetAt(i);
            // getLastRowNum is a zero-based index, so the loop runs to rows inclusive. For
            // example, rows 0 to 4 give 4 and five passes. Rows never created come back null and
            // are skipped.
            rows=sheet.getLastRowNum();
            for(int j=0;j<rows+1;j++)
            {
                row=sheet.getRow(j);
                if(row!=null)
                {
                    // getLastCellNum is one past the last cell index, so the +1 visits one more
                    // slot. For example, cells A to C give 3 and k runs 0 to 3. getCell returns
                    // null for that extra slot, which still adds a space.
                    for(int k=0;k<row.getLastCellNum()+1;k++)
                    {
                        cell=row.getCell(k);
                        //Append the result to the string buffer
                        if(excelContent==null)
                            excelContent=new StringBuffer();
                        if(cell!=null)
                        {
                            // Formula and error cells match none of the three branches, so only
                            // their separating space is written.
                            if(cell.getCellType()!=Cell.CELL_TYPE_BLANK)
                            {
                                if(cell.getCellType()==Cell.CELL_TYPE_BOOLEAN)
                                    excelContent.append(new Boolean(cell.getBooleanCellValue()).toString());

                                else if(cell.getCellType()==Cell.CELL_TYPE_NUMERIC)
                                    excelContent.append(new Double(cell.getNumericCellValue()).toString());

                                else if(cell.getCellType()==Cell.CELL_TYPE_STRING)
                                    excelContent.append(cell.getStringCellValue());
                            }
                        }

                        // Every visited slot, including null and blank cells, adds one space, so
                        // adjacent cell texts never run together.
                        excelContent.append(" ");
                    }
                }
            }
        }
        if(excelContent!=null)
            return excelContent.toString();
        else
            return null;
    }

    /**
     * Searches through an entire Excel document to pull out the cell values
     * Overview  -
     * Spreadsheet  (Excel Files : XLS)
     * Worksheet
     * Rows (Numbers of Rows)
     * Collumns (Number of Cells)
     */
    private static String getContent(HSSFWorkbook workbook)
    {
        // Same traversal and output as getDocumentContent, for a workbook the caller has already
        // read.
        StringBuffer excelContent=null;

        int sheets=workbook.getNumberOfSheets();

        //Objects for the looping purpose
        Sheet sheet=null;
        int rows=0;
        Row row=null;
        Cell cell=null;

        for(int i=0;i<sheets;i++)
        {
            sheet=workbook.getSheetAt(i);
            rows=sheet.getLastRowNum();
            for(int j=0;j<rows+1;j++)
            {
                row=sheet.getRow(j);
                if(row!=null)
                {
                    for(int k=0;k<row.getLastCellNum()+1;k++)
                    {
                        cell=row.getCell(k);
                        //Append the result to the string buffer
                        if(excelContent==null)
                            excelContent=new StringBuffer();
                        if(cell!=null)
                        {
                            if(cell.getCellType()!=Cell.CELL_TYPE_BLANK)
                            {
                                if(cell.getCellType()==Cell.CELL_TYPE_BOOLEAN)
                                    excelContent.append(new Boolean(cell.getBooleanCellValue()).toString());

                                else if(cell.getCellType()==Cell.CELL_TYPE_NUMERIC)
                                    excelContent.append(new Double(cell.getNumericCellValue()).toString());

                                else if(cell.getCellType()==Cell.CELL_TYPE_STRING)
                                    excelContent.append(cell.getStringCellValue());
                            }
                        }

                        excelContent.append(" ");
                    }
                }
            }
        }
        if(excelContent!=null)
            return excelContent.toString();
        else
            return null;
    }

    /**
     * The map gets "contents" and "author" only when each exists. A file that cannot be read
     * throws instead of returning an empty map.
     */
    public static HashMap getDocumentDetails(File file) throws Exception
    {
        HashMap documentDetails=new HashMap();
        String author=null;
        FileInputStream is = new FileInputStream(file);
        HSSFWorkbook workbook;
        try
        {
            workbook=new HSSFWorkbook(is);
        }
        finally
        {
            is.close();
        }
        //format the data for retrieving it from the result set
        String content=getContent(workbook);
        // Left out when no cell was visited, so callers must handle a missing "contents" key.
        if(content!=null)
            documentDetails.put("contents",content);

        if(workbook.getSummaryInformation()!=null)
            author=workbook.getSummaryInformation().getAuthor();

        if(author!=null)
            documentDetails.put("author",author);
        return documentDetails;
    }

}
