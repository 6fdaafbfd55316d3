/*
 * Saves the dialog's note text for the section the activity selected before. Empty or blank text
 * only shows a toast. Otherwise a note id of 0 on the section at activity.nIndex sends an add
 * request, and any other id sends an update for that id. On success the callback writes the result
 * back into activity.sectionsList and refreshes the content popup; on failure it shows the server
 * message.
 */
package com.pridevan.netschool;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pridevan.bean.EBookSectionsInfo;
import com.pridevan.bean.ResAddNote;
import com.pridevan.bean.ResInfo;
import com.pridevan.utils.TipUtil;

/**
 * Saves the note typed into the edit text, adding a new one or updating the existing one.
 */
class NoteSaveListener implements DialogInterface.OnClickListener {

    /**
     * The field is read again inside the callbacks, so the saved text is whatever it holds when
     * the response arrives.
     */
    private final EditText et;
    private final EBookDetailActivity activity;

    NoteSaveListener(EBookDetailActivity activity, EditText et) {
        this.activity = activity;
        this.et = et;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Trimming means a note of only spaces counts as empty.
        if(et.getText().toString().trim().length()>0) {
            // Relies on nIndex and chapter_id, which the activity's label button set for the
            // section being edited.
            if(activity.sectionsList.get(activity.nIndex).getNote_id()==0){
                AppHttpRequest.getResAddNote(activity, new ResultCallback<ResAddNote>() {
                    @Override
                    public void onResponse(ResAddNote jones) {
                        if(jones.getResult()==0){
                            for(int i=0;i<activity.sectionsList.size();i++){
                                // Matches by section id and stores the id returned by the server,
                                // so the next save for this section takes the update path.
                                if(activity.sectionsList.get(i).getSection_id()==activity.chapter_id){
                                    EBookSectionsInfo.SectionsBean section=activity.sectionsList.get(i);
                                    section.setNote_id(jones.getId());
                                    section.setSection_note(et.getText().toString().trim());
                                    activity.sectionsList.set(i,section);

                                    activity.mContentPopup.Update(i,activity.sectionsList);
                                    break;
                                }
                            }
                        }else{
                            TipUtil.ShowMessage(activity,"增加电子书笔记异常",jones.getMessage());
                        }
                    }
                },Constant.USERID,activity.bookid,activity.chapter_id,et.getText().toString().trim(),2);
            }else {
                AppHttpRequest.getResUpdateNote(activity, new ResultCallback<ResInfo>() {
                    @Override
                    public void onResponse(ResInfo jones) {
                        if(jones.getResult()==0){
                            for(int i=0;i<activity.sectionsList.size();i++){
                                // Matches by note id, so the first section carrying the edited
                                // note's id gets the new text.
                                if(activity.sectionsList.get(i).getNote_id()== activity.sectionsList.get(activity.nIndex).getNote_id()){
                                    EBookSectionsInfo.SectionsBean section=activity.sectionsList.get(i);
                                    section.setSection_note(et.getText().toString().trim());
                                    activity.sectionsList.set(i,section);

                                    activity.mContentPopup.Update(i,activity.sectionsList);
                                    break;
                                }
                            }
                        }else{
                            TipUtil.ShowMessage(activity,"增加电子书笔记异常",jones.getMessage());
                        }
                    }
                },activity.sectionsList.get(activity.nIndex).getNote_id(),et.getText().toString().trim());
            }
        }else{
            TipUtil.showLongToast(activity,"请输入笔记内容");
        }
    }
}
